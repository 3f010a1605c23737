// Stand-in for com.daltevex.hierarchy.Hierarchy, an outside library that can't be had here.
package com.daltevex.hierarchy

/**
 * A tree filled from its root with add(parent, child); the root is level 0.
 */
class Hierarchy<T>(private val root: T) {
    private val parents: MutableMap<T, T> = HashMap()
    private val children: MutableMap<T, MutableList<T>> = HashMap()

    fun add(parent: T, child: T) {
        parents[child] = parent
        children.getOrPut(parent) { ArrayList() }.add(child)
    }

    val depth: Int
        get() = depthFirstIterator().asSequence().maxOf { getLevel(it) }

    fun isRoot(node: T): Boolean = node == root

    fun getParent(node: T): T? = parents[node]

    fun getLevel(node: T): Int = generateSequence(node) { parents[it] }.count() - 1

    fun leavesIterator(): Iterator<T> = depthFirstIterator().asSequence().filter { children[it].isNullOrEmpty() }.iterator()

    /** Children before their parent, so a parent's bounds can be merged from its children's. */
    fun depthFirstIterator(): Iterator<T> {
        val result = ArrayList<T>()
        fun visit(node: T) {
            children[node]?.forEach { visit(it) }
            result.add(node)
        }
        visit(root)
        return result.iterator()
    }

    fun breadthFirstIterator(): Iterator<T> {
        val result = arrayListOf(root)
        var i = 0
        while (i < result.size) {
            children[result[i++]]?.let { result.addAll(it) }
        }
        return result.iterator()
    }
}
