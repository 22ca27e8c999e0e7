/*
 * Callback that receives the position of the clicked item.
 */
package app.facebeauty;

public interface ItemClickListener {
    void onClick(int pos);
}
