/*
 * Abstract SOMController base that adds no members of its own.
 */
package com.daltevex.high_d.som

abstract class AbstractSOMController<Row, Column> : SOMController<Row, Column>
