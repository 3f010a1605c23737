// Stand-in for org.mkui.rubberband.SimpleRubberBand, an outside library that can't be had here: only created, never called.
package org.mkui.rubberband

class SimpleRubberBand : RubberBand
