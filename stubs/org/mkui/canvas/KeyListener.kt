// Stand-in for org.mkui.canvas.KeyListener, an outside library that can't be had here: only a type in signatures.
package org.mkui.canvas

interface KeyListener
