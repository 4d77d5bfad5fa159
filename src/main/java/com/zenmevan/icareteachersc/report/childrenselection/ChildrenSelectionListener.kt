/*
 * Callback told the number of selected children whenever the selection changes.
 */
package com.zenmevan.icareteachersc.report.childrenselection

interface ChildrenSelectionListener {
    fun onSelectionChange(selectedCount: Int)
}
