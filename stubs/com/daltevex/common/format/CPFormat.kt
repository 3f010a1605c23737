// Stand-in for com.daltevex.common.format.CPFormat, an outside library that can't be had here: only a type in signatures.
package com.daltevex.common.format

interface CPFormat<T>
