// Stand-in for the AlertView library (com.bigkoo:alertview), written from this app's callers:
// the listener handed to every AlertView; position counts the destructive buttons from 0, then
// the others, and the cancel button answers -1.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
