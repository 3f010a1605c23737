// Stand-in for org.mkui.component.CPComponent, an outside library that can't be had here: the platform widget is the caller's.
package org.mkui.component

interface CPComponent
