// Stand-in for the DragContainer library (com.fangxu.library), which no registry serves: told when the content was dragged far enough past its end.
package com.fangxu.library;

public interface DragListener {
    void onDragEvent();
}
