/*
 * Turns mouse input on a distributions view into probing and into selection or filter changes on
 * the distribution under the pointer. Assigning the view moves the single shared listener from the
 * old view to the new one. A press calls select once, a drag calls probe and then select with
 * continuous set, and entering or moving only probes. select first works out the effective
 * interaction mode, which Alt can swap, and then edits either the distribution's selection or its
 * exact-bin filter. probe records the nearest distribution and bin pair in the view's probing
 * state, or clears it.
 */
package com.daltevex.high_d.distributions

import com.daltevex.common.collection.SimpleImmutableEntry
import org.mkui.canvas.MouseEvent
import org.mkui.canvas.MouseListener
import org.mkui.canvas.MouseMotionListener
import org.mkui.interaction.InteractionMode

open class AbstractDistributionsController<Row, Column, Value, Bin : Any> : DistributionsController<Row, Column, Value, Bin> {

    /**
     * Detaching from the old view before storing the new one leaves only the current view wired to
     * the listener; assigning null just detaches.
     */
    override var view: DistributionsView<Row, Column, Value, Bin>? = null
        set(value) {
            if (field != null) {
                field?.removeMouseListener(mouseListener)
                field?.removeMouseMotionListener(mouseListener)
            }
            field = value

            if (value != null) {
                value.addMouseListener(mouseListener)
                value.addMouseMotionListener(mouseListener)
            }
        }

    fun select(e: MouseEvent, continuous: Boolean) {
        // Throws if no view is set; the listener is only registered on the view currently
        // assigned.
        val view = view!!
        val distribution = view.getClosestDistribution(e.x, e.y)
        val bin = view.getClosestBin(e.x, e.y)

        if (bin != null) {
            // A click on a bin whose active density is zero changes nothing; the !! throws when a
            // bin is found but no closest distribution is.
            val active = distribution?.getActiveDensity(bin)!! > 0
            if (active) {
                var interactionMode = view.getInteractionMode().value
                // With Alt held, Selection or Toggle becomes Filter, and Filter becomes Selection
                // if the distribution has a selection model, otherwise Toggle; other modes stay as
                // they are.
                if (e.isAltKeyDown) {
                    when (interactionMode) {
                        InteractionMode.Selection -> {
                            interactionMode = InteractionMode.Filter
                        }
                        InteractionMode.Toggle -> {
                            interactionMode = InteractionMode.Filter
                        }
                        InteractionMode.Filter -> {
                            interactionMode = if(distribution.selection != null) InteractionMode.Selection else InteractionMode.Toggle
                        }
                        else -> {
                        }
                    }
                }

                if (interactionMode == InteractionMode.Selection) {
                    // Without a selection model, clicks in selection mode do nothing.
                    if (distribution.selection != null) {
                        // The menu shortcut adds the bin's rows to the selection;
                        // otherwise they replace it.
                        if (e.isMenuShortcutKeyDown) {
                            distribution.selection!!.setSelectedIterableState(distribution.getRows(bin)!!, true)
                        } else {
                            distribution.selection!!.setSelectedIterable(distribution.getRows(bin)!!)
                        }
                    }
                } else {
                    // It's not in selection mode.
                    // Is this bin currently the only selected item?
                    if (!continuous && distribution.filterExact!!.isSelected(bin) && distribution.filterExact!!.selectedCount == 1) {
                        distribution.filterAll()
                    } else {
                        // Filter mode without / Toggle mode with the menu shortcut:
                        // - keep only this bin
                        // Otherwise the bin is toggled.
                        if (interactionMode == InteractionMode.Filter && !e.isMenuShortcutKeyDown
                                || interactionMode == InteractionMode.Toggle && e.isMenuShortcutKeyDown) {
                            distribution.filterExact(bin)
                        } else {
                            // With no active filter, Filter mode starts from all active bins and
                            // removes this one, while Toggle mode starts from this bin alone.
                            if (!distribution.filterExact!!.isActive) {
                                if (interactionMode == InteractionMode.Filter) {
                                    // Filter mode...
                                    distribution.filterExact!!.setSelectedIterable(distribution.getActiveBins()!!)
                                    distribution.filterExact!!.setSelectedState(bin, false)
                                } else {
                                    // Toggle mode...
                                    distribution.filterExact(bin)
                                }
                            } else {
                                // Toggle bin selection in filter.
                                val isSelected: Boolean = distribution.filterExact!!.isSelected(bin)
                                distribution.filterExact!!.setSelectedState(bin, !isSelected)
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Unlike select, probe does not read continuous and also runs when either lookup returns null.
     */
    fun probe(e: MouseEvent, continuous: Boolean) {
        val view = view!!

        val distribution = view.getClosestDistribution(e.x, e.y)
        val bin = view.getClosestBin(e.x, e.y)
        if (distribution != null && bin != null) {
            // Stores the distribution and bin pair as the single probed item, replacing any
            // earlier one.
            view.probing.setSelected(SimpleImmutableEntry(distribution, bin))
        } else {
            view.probing.clearSelection()
        }
    }

    /**
     * One instance is kept so the view setter removes exactly the listener it added.
     */
    private val mouseListener: DefaultMouseListener = DefaultMouseListener()

    inner class DefaultMouseListener : MouseListener, MouseMotionListener {
        override fun mouseClicked(event: MouseEvent) {
        }

        override fun mousePressed(event: MouseEvent) {
            select(event, false)
        }

        override fun mouseReleased(event: MouseEvent) {
        }

        override fun mouseEntered(event: MouseEvent) {
            probe(event, true)
        }

        override fun mouseExited(event: MouseEvent) {
        }

        // Each drag step updates the probe and then selects with continuous set, so select skips
        // the reset-to-all case.
        override fun mouseDragged(event: MouseEvent) {
            probe(event, true)
            select(event, true)
        }

        override fun mouseMoved(event: MouseEvent) {
            probe(event, true)
        }

    }
}
