/*
 * Callback that reports how many children are currently selected.
 */
package com.raltazo.kidsprovider.report.childrenselection;

public interface ChildrenSelectionListener {
    void onSelectionChange(int selectionCount);
}
