// Stand-in for org.mkui.color.MkColorFactory, an outside library that can't be had here: only a type in signatures.
package org.mkui.color

interface MkColorFactory
