// Stand-in for com.trendyol:BubbleScrollBar (a JitPack-only library, not served here): a small bubble
// beside the attached RecyclerView that shows, while the list scrolls, the provider's text for the first
// visible position and follows the scroll position. Only the members the app calls are offered.
package com.trendyol.bubblescrollbarlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Once attached, it starts invisible. Any nonzero scroll shows the provider's text for the adapter
 * position of the list's first child and moves the bubble down by the scrolled fraction of the
 * room left below it. It hides one second after the list goes idle. Without a text provider it
 * never shows.
 */
public class BubbleScrollBar extends TextView {

    public interface BubbleTextProvider {
        String provideBubbleText(int position);
    }

    private static final long HIDE_DELAY_MS = 1000;

    private RecyclerView recyclerView;
    private BubbleTextProvider bubbleTextProvider;
    private final Runnable hideBubble = () -> setVisibility(INVISIBLE);

    public BubbleScrollBar(Context context) {
        this(context, null);
    }

    public BubbleScrollBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleScrollBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable bubble = new GradientDrawable();
        bubble.setShape(GradientDrawable.OVAL);
        bubble.setColor(Color.parseColor("#99000000"));
        setBackground(bubble);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (40 * density));
        setMinHeight((int) (40 * density));
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        setVisibility(INVISIBLE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dx != 0 || dy != 0) {
                    showBubble();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                removeCallbacks(hideBubble);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    postDelayed(hideBubble, HIDE_DELAY_MS);
                }
            }
        });
    }

    public void setBubbleTextProvider(BubbleTextProvider bubbleTextProvider) {
        this.bubbleTextProvider = bubbleTextProvider;
    }

    private void showBubble() {
        View first = recyclerView.getChildAt(0);
        int position = first == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(first);
        if (position == RecyclerView.NO_POSITION || bubbleTextProvider == null) {
            return;
        }
        setText(bubbleTextProvider.provideBubbleText(position));
        // follow the scroll position along the list's height
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        float fraction = range > 0 ? recyclerView.computeVerticalScrollOffset() / (float) range : 0f;
        setTranslationY(fraction * Math.max(0, recyclerView.getHeight() - getHeight()));
        removeCallbacks(hideBubble);
        setVisibility(VISIBLE);
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            postDelayed(hideBubble, HIDE_DELAY_MS);
        }
    }
}
