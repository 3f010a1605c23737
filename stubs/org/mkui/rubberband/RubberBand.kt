// Stand-in for org.mkui.rubberband.RubberBand, an outside library that can't be had here: only a type in signatures.
package org.mkui.rubberband

interface RubberBand
