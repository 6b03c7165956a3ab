package cz.telvinia.theaxisofsymmetry.game.management;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

import cz.telvinia.theaxisofsymmetry.game.Game;
import cz.telvinia.theaxisofsymmetry.game.entities.Platform;
import cz.telvinia.theaxisofsymmetry.game.entities.TextAdvice;

/**
 * Builds a level from its file under levels/, or an endless run one platform at a time.
 */
public class Level {

    // One entity a line: "p xR lR wR" is a platform, "t time1 time2 text" a hint.
    public static void loadFromFile(String name) {
        for (String line : Gdx.files.internal("levels/" + name).readString().split("\n")) {
            // The limit of 4 keeps a hint's spaces inside w[3], and trim() drops the "\r" of CRLF
            // line ends. Lines that are neither "p" nor "t" are skipped; a "p" line with fewer
            // than three numbers throws.
            String[] w = line.trim().split(" ", 4);
            if (w[0].equals("p")) {
                new Platform(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
            } else if (w[0].equals("t")) {
                new TextAdvice(Integer.parseInt(w[1]), Integer.parseInt(w[2]), w[3]);
            }
        }
    }

    // Keeps two screen widths of platforms ahead; each new one is at most one level from the last,
    // within levels 4 to 8 as in the level files, after a gap that a jump clears. A run that
    // Main.end has ended gets none.
    public static void update() {
        // Platform.lastP must already be set, because it is read before numPlatforms is checked.
        Platform last = Platform.lastP;
        // For example, getX() -300, xR 1500 and wR 600 give an end of 1800.
        int end = (int) last.getX() + last.xR + last.wR;
        if (Platform.numPlatforms > 0 && end < 2 * Game.WIDTH) {
            // For example, lvl 3 gives 7 to 9, clamped to 7 or 8, so the step is 0 or -1. lvl is
            // lR less 5, which is -1 to 3.
            int lR = MathUtils.clamp(last.lvl + 5 + MathUtils.random(-1, 1), 4, 8);
            // Both bounds are inclusive: a gap of 60 to 160, a width of 400 to 1200.
            new Platform(end + MathUtils.random(60, 160), lR, MathUtils.random(400, 1200));
        }
    }
}
