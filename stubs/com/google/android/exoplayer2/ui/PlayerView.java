// Stand-in for ExoPlayer 2.11 PlayerView: the player view k.e.b.c.l1.g under its real name, with the controller flag.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;

public class PlayerView extends k.e.b.c.l1.g {
    private boolean useController = true;

    public PlayerView(Context context) {
        super(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getUseController() {
        return useController;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }
}
