// Stand-in for com.daltevex.common.interval.MutableBoundedInterval, an outside library that can't be had here: only a type in signatures.
package com.daltevex.common.interval

interface MutableBoundedInterval
