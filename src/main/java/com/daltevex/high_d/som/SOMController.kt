/*
 * Empty generic interface that types a self-organising map controller; it declares no members.
 */
package com.daltevex.high_d.som

interface SOMController<Row, Column>
