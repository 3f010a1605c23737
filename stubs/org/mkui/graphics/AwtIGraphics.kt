// Stand-in renderer for org.mkui.graphics: an IGraphics that paints on a java.awt Graphics2D, so drawings can be painted into an image.
package org.mkui.graphics

import javafx.scene.paint.Color
import org.mkui.geom.Polyline
import org.mkui.geom.Rectangle
import org.mkui.geom.Rectangle2D
import org.mkui.geom.Shape
import java.awt.BasicStroke
import java.awt.Graphics2D
import java.awt.geom.Ellipse2D
import java.awt.geom.Path2D

/**
 * Paints IGraphics calls onto a java.awt Graphics2D; setTextBaseline ignores its argument and
 * stores (ascent - descent) / 2 of the current font, which drawString then adds to every y.
 */
class AwtIGraphics(private val g: Graphics2D) : IGraphics {
    private var baseline = 0.0

    override var color: Color = Color.BLACK
        set(value) {
            field = value
            g.color = java.awt.Color(value.red.toFloat(), value.green.toFloat(), value.blue.toFloat(), value.opacity.toFloat())
        }

    override fun setLineWidth(width: Double) {
        g.stroke = BasicStroke(width.toFloat())
    }

    override fun setTextBaseline(baseline: IGraphics.TextBaseline) {
        this.baseline = g.fontMetrics.let { (it.ascent - it.descent) / 2.0 }
    }

    override fun drawShape(shape: Shape) {
        val polyline = shape as Polyline
        val path = Path2D.Double()
        for (i in polyline.xs.indices) {
            if (i == 0) path.moveTo(polyline.xs[i], polyline.ys[i]) else path.lineTo(polyline.xs[i], polyline.ys[i])
        }
        g.draw(path)
    }

    override fun drawString(string: String, x: Float, y: Float) {
        g.drawString(string, x, (y + baseline).toFloat())
    }

    override fun getStringBounds(string: String): Rectangle2D {
        val bounds = g.fontMetrics.getStringBounds(string, g)
        return Rectangle2D.Double(bounds.x, bounds.y, bounds.width, bounds.height)
    }

    override fun fillRectangle2D(rectangle: Rectangle2D) {
        g.fill(java.awt.geom.Rectangle2D.Double(rectangle.x, rectangle.y, rectangle.width, rectangle.height))
    }

    override fun fillCircle(bounds: Rectangle) {
        g.fillOval(bounds.x, bounds.y, bounds.width, bounds.height)
    }

    override fun fillCircle(bounds: Rectangle2D) {
        g.fill(Ellipse2D.Double(bounds.x, bounds.y, bounds.width, bounds.height))
    }
}
