package com.elmelio.oilpaintphotoeffect.multiTouchLib;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and scales it with two. Screen (raw) coordinates are
 * used, since the view's own coordinates move and scale with it.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY, lastSpan;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The span when the second finger lands is the base. Each move then scales by new
                // span over last span, so 100 px to 150 px at scale 1 gives 1.5.
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on dragging from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getRawX(stays);
                lastY = event.getRawY(stays);
                break;
            case MotionEvent.ACTION_MOVE:
                // With two or more fingers only the first two set the scale, and the view does not
                // move.
                if (event.getPointerCount() > 1) {
                    float span = span(event);
                    float scale = view.getScaleX() * span / lastSpan;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    lastSpan = span;
                } else {
                    // Screen-pixel deltas are added to the translation, so the view follows the
                    // finger whatever its scale.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
        }
        // Consuming ACTION_DOWN is what keeps the later MOVE and UP events of the gesture coming
        // to this view.
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getRawX(0) - event.getRawX(1), event.getRawY(0) - event.getRawY(1));
    }
}
