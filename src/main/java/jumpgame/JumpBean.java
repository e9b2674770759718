package jumpgame;

/**
 * One platform of the jump game. position is the height of its top in the 400-unit tall view,
 * gap the height of its pillar below, width its width, distance how far the list scrolls before
 * the ball jumps off it, translationY where the ball rests on it; gold marks a platform with a coin.
 */
public class JumpBean {
    public int width;
    public int position;
    public int gap;
    public int distance;
    public int level;
    public int translationY;
    public boolean gold;
}
