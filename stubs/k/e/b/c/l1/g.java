// Stand-in for ExoPlayer 2.11 PlayerView (obfuscated): a view that holds the player attached to it.
package k.e.b.c.l1;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.Player;

public class g extends g_2 {
    private Player player;

    public g(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }
}
