package app.steps;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pads the first and the last item of a horizontal list so that each can be scrolled to the middle.
 */
public class EdgeCenteringDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (view.getMeasuredWidth() == 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        final int edge = Math.max(0, (parent.getWidth() - view.getMeasuredWidth()) / 2);
        if (position == 0) {
            outRect.left = edge;
        }
        if (position == state.getItemCount() - 1) {
            outRect.right = edge;
        }
    }
}
