/*
 * Declares an empty ListController class with no members.
 */
package com.daltevex.high_d.list

class ListController
