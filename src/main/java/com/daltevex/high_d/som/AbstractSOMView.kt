/*
 * Abstract SOMView base that adds no members of its own.
 */
package com.daltevex.high_d.som

abstract class AbstractSOMView<Row, Column> : SOMView<Row, Column>
