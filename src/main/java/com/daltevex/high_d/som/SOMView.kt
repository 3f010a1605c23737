/*
 * Empty generic interface that types a self-organising map view; it declares no members.
 */
package com.daltevex.high_d.som

interface SOMView<Row, Column>
