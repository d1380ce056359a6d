/*
 * Holds one falling drop: a start point, a drop type, and an offset that grows by two pixels on
 * each update.
 */
package dordador.green.Naturelivewallpaper;

public class Flake2 {

    public int offset = 0;
    public int posX;
    public int posY;
    private int startX;
    private int startY;
    public int type = 0;

    public Flake2(int x, int y, int t) {
        reset(x, y, t);
    }

    // Moves down two pixels further from the start position on each call
    public synchronized void update() {
        this.offset += 2;
        // Example: from a start y of 100, three updates give an offset of 6 and a posY of 106.
        this.posY = this.startY + this.offset;
    }

    public void reset(int x, int y, int t) {
        this.offset = 0;
        this.posX = x;
        this.startX = x;
        this.posY = y;
        this.startY = y;
        this.type = t;
    }
}
