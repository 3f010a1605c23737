/*
 * Declares an abstract list model base that adds nothing to ListModel.
 */
package com.daltevex.high_d.list

abstract class AbstractListModel<V> : ListModel<V>
