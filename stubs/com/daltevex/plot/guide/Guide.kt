// Stand-in for com.daltevex.plot.guide.Guide, an outside library that can't be had here: only a type in signatures.
package com.daltevex.plot.guide

interface Guide
