// Stand-in for DragContainer (com.fangxu.library): told when the content was dragged past its end.
package com.fangxu.library;

public interface DragListener {
    void onDragEvent();
}
