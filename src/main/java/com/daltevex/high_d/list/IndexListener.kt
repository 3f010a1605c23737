/*
 * Empty interface taken by IndexModel.addIndexListener; it declares no members.
 */
package com.daltevex.high_d.list

interface IndexListener
