/*
 * Checks vectoraddition's behaviour through Harness: each test builds a fresh app, drives it with
 * drags and taps at world positions, and then checks the app's fields or the strings drawn. The
 * fields are the vectors in v (v[0] is d1, v[1] d2, v[2] the resultant), the buttons, the scale
 * and the problem in add. drawD1 and drawJoined build the two common starting boards.
 */
package com.jalnetor.vectoraddition;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.MathUtils;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class vectoradditionTest {

    // The default scale is 19.2 px a metre, so a 500 px drag at 53.13 degrees is d1 = 26 m at 53.
    private Harness drawD1() {
        Harness h = new Harness();
        h.drag(800, 400, 1100, 800);
        return h;
    }

    // d2 starts 28 px from d1's head and ends 400 px east and 100 px south of it: 21 m at -14.
    private Harness drawJoined() {
        Harness h = drawD1();
        // d1's head is read after snapping, near (1100.4, 798.7) rather than the dragged (1100,
        // 800).
        vectoraddition.Vector d1 = h.app.v[0];
        h.drag(d1.x[1] + 20, d1.y[1] + 20, d1.x[1] + 400, d1.y[1] - 100);
        return h;
    }

    private static float mid(float[] ends) {
        return (ends[0] + ends[1]) / 2f;
    }

    @Test
    public void startLaysOutTheBoard() {
        Harness h = new Harness();
        assertFalse(h.app.BSnap.b);
        assertTrue(h.app.BVals.b);
        assertFalse(h.app.BAns.b);
        // The three toggles sit in one column 80 apart, which the other tests tap at x = 52.
        assertEquals(1020f, h.app.BSnap.y, 0f);
        assertEquals(940f, h.app.BVals.y, 0f);
        assertEquals(860f, h.app.BAns.y, 0f);
        // x2 is the bar's right end; the later 192 px drag to 38.4 px a metre puts the bar's 10 m
        // span from x = 480.
        assertEquals(672f, h.app.scale.x2, 0f);
        assertEquals(19.2f, h.app.scale.val, 1e-4f);
        assertEquals(180f, h.app.BQ.size, 1e-3f);
        assertTrue(h.shown.containsAll(Arrays.asList("snap 5/2", "values", "answer", "10 m", "scale")));
    }

    @Test
    public void firstVectorSnapsToWholeMetresAndDegrees() {
        Harness h = drawD1();
        vectoraddition.Vector d1 = h.app.v[0];
        assertTrue(d1.b);
        assertEquals(26f, d1.mag, 0f);
        assertEquals(800f + 26 * 19.2f * Math.cos(Math.toRadians(53)), d1.x[1], 0.01f);
        assertEquals(400f + 26 * 19.2f * Math.sin(Math.toRadians(53)), d1.y[1], 0.01f);
        // 37 is the bearing angle, 90 - 53, measured from north toward east.
        assertTrue(h.shown.containsAll(Arrays.asList("26", "53", "37", "= 26 [N 37 E]")));
        // Frames that show the values make no new textures.
        int textures = h.textures;
        h.frame();
        assertEquals(textures, h.textures);
    }

    @Test
    public void secondVectorStartedNearTheHeadJoinsAndGivesTheResultant() {
        Harness h = drawJoined();
        vectoraddition.Vector d1 = h.app.v[0], d2 = h.app.v[1], dR = h.app.v[2];
        assertTrue(d2.b && d2.connect && dR.b);
        assertEquals(d1.x[1], d2.x[0], 0f);
        assertEquals(d1.y[1], d2.y[0], 0f);
        assertEquals(21f, d2.mag, 0f);
        // The resultant adds the snapped vectors by components in metres: east 36.02, north 15.68,
        // so about 39.29 m.
        double east = 26 * Math.cos(Math.toRadians(53)) + 21 * Math.cos(Math.toRadians(-14));
        double north = 26 * Math.sin(Math.toRadians(53)) + 21 * Math.sin(Math.toRadians(-14));
        assertEquals((float) Math.hypot(east, north), dR.mag, 0.01f);
        assertEquals(d1.x[0], dR.x[0], 0f);
        assertEquals(d2.x[1], dR.x[1], 0f);
        // The resultant's values are drawn only once the answer toggle is on.
        h.tap(52, 860);
        // The bearing is taken from north: 90 - 23.53 gives N 66.5 E.
        String bearing = String.format("%.1f", 90 - Math.toDegrees(Math.atan2(north, east)));
        assertTrue(h.shown.toString(), h.shown.contains(String.format("= %.2f [N %s E]", dR.mag, bearing)));
    }

    @Test
    public void draggingTheSecondVectorByItsMiddleBreaksAndRemakesTheJoin() {
        Harness h = drawJoined();
        vectoraddition.Vector d1 = h.app.v[0], d2 = h.app.v[1];
        float x = mid(d2.x), y = mid(d2.y);
        // A press on d2's middle moves the whole vector; 200 px down takes its tail out of reach
        // of d1's head, which breaks the join and hides the resultant.
        h.press(x, y);
        h.moveTo(x, y - 200);
        assertFalse(d2.connect || h.app.v[2].b);
        // Back within 20 px of the joint, the tail snaps exactly onto d1's head again.
        h.moveTo(x, y + 20);
        assertTrue(d2.connect && h.app.v[2].b);
        assertEquals(d1.x[1], d2.x[0], 0f);
        assertEquals(d1.y[1], d2.y[0], 0f);
        h.release();
        assertEquals(21f, d2.mag, 0f);
    }

    @Test
    public void draggingAnEndSnapsAgainAndKeepsOrBreaksTheJoin() {
        Harness h = drawD1();
        vectoraddition.Vector d1 = h.app.v[0], d2 = h.app.v[1], dR = h.app.v[2];
        float headX = d1.x[1], headY = d1.y[1];
        // Before d2 is finished, a press on d1's head starts d2 there instead of moving d1.
        h.drag(headX, headY, headX + 400, headY - 100);
        assertEquals(headX, d1.x[1], 0f);
        assertTrue(d2.b && d2.connect);

        // d2's head is dragged 10 east and 300 south; the new length is rounded to whole metres,
        // and the pixel length matches mag times the scale.
        h.drag(d2.x[1], d2.y[1], d2.x[1] + 10, d2.y[1] - 300);
        assertEquals(Math.round(d2.mag), d2.mag, 0f);
        assertEquals(d2.mag * h.app.scale.val, Math.hypot(d2.x[1] - d2.x[0], d2.y[1] - d2.y[0]), 0.01);
        assertTrue(dR.b);
        assertEquals(d2.x[1], dR.x[1], 0f);

        // Dragging d1's tail 150 px west leaves its head and the join alone, and the resultant's
        // tail follows.
        h.drag(d1.x[0], d1.y[0], d1.x[0] - 150, d1.y[0]);
        assertEquals(headX, d1.x[1], 0f);
        assertTrue(dR.b);
        assertEquals(d1.x[0], dR.x[0], 0f);

        // A press on the joint takes d1's head and d2's tail; dragged off, the join breaks.
        h.drag(d2.x[0], d2.y[0], d2.x[0], d2.y[0] + 200);
        assertFalse(d2.connect || dR.b);
    }

    @Test
    public void firstVectorDraggedOntoTheSecondsHeadJoinsTheOtherWayRound() {
        Harness h = drawD1();
        vectoraddition.Vector d1 = h.app.v[0], d2 = h.app.v[1], dR = h.app.v[2];
        // Started at (1400, 300), far from d1's head at about (1100, 799), d2 doesn't join.
        h.drag(1400, 300, 1700, 300);
        assertFalse(d2.connect || dR.b);
        // d1's tail is brought 20 px from d2's head.
        float x = mid(d1.x), y = mid(d1.y);
        // Moving d1 by its middle through this offset lands its tail 20 px east of d2's head; the
        // join then snaps it exactly on, so the resultant runs from d2's tail to d1's head.
        h.drag(x, y, x + d2.x[1] - d1.x[0] + 20, y + d2.y[1] - d1.y[0]);
        assertTrue(d1.connect && dR.b);
        assertEquals(d2.x[1], d1.x[0], 0f);
        assertEquals(d2.x[0], dR.x[0], 0f);
        assertEquals(d1.y[1], dR.y[1], 0f);
        // d2 is 300 px east, 16 m.
        double east = 16 + 26 * Math.cos(Math.toRadians(53)), north = 26 * Math.sin(Math.toRadians(53));
        assertEquals(Math.hypot(east, north), dR.mag, 0.01);
    }

    @Test
    public void bearingTextInEveryDirection() {
        Harness h = new Harness();
        // 400 px is 20.8 m, snapped to 21; a 300 by 400 move is 500 px, so 26 m, 36.87 degrees off
        // the vertical axis, shown as 37.
        float[][] moves = {{400, 0}, {-400, 0}, {0, 400}, {0, -400}, {-300, 400}, {-300, -400}, {300, -400}};
        String[] texts = {"= 21 [E]", "= 21 [W]", "= 21 [N]", "= 21 [S]", "= 26 [N 37 W]", "= 26 [S 37 W]", "= 26 [S 37 E]"};
        for (int i = 0; i < moves.length; i++) {
            h.drag(960, 540, 960 + moves[i][0], 540 + moves[i][1]);
            assertTrue(texts[i] + " in " + h.shown, h.shown.contains(texts[i]));
            // A tap at (1805, 98) resets the board, so the next drag makes d1 again.
            h.tap(1805, 98);
        }
    }

    @Test
    public void valuesToggleHidesAndShowsTheValues() {
        Harness h = drawD1();
        // Tapping the values toggle hides both the length labels and the value text.
        h.tap(52, 940);
        assertFalse(h.app.BVals.b);
        assertFalse(h.shown.contains("= 26 [N 37 E]") || h.shown.contains("26"));
        // A tap at x = 180 on the same row also hits the toggle.
        h.tap(180, 940);
        assertTrue(h.shown.contains("= 26 [N 37 E]") && h.shown.contains("26"));
    }

    @Test
    public void answerToggleShowsAndHidesTheResultant() {
        Harness h = drawJoined();
        String mag = String.format("%.2f", h.app.v[2].mag);
        // Before the answer toggle is on, the resultant's two-decimal magnitude isn't drawn.
        assertFalse(h.shown.contains(mag));
        h.tap(52, 860);
        assertTrue(h.app.BAns.b && h.shown.contains(mag));
        h.tap(52, 860);
        assertFalse(h.shown.contains(mag));
    }

    @Test
    public void snapGivesEvenMetresAndFiveDegrees() {
        Harness h = new Harness();
        h.tap(52, 1020);
        assertTrue(h.app.BSnap.b);
        // 520 px at 53.13 degrees: 27.1 m and 53 without snapping.
        h.drag(800, 400, 1112, 816);
        assertEquals(28f, h.app.v[0].mag, 0f);
        assertTrue(h.shown.contains("= 28 [N 35 E]"));
    }

    @Test
    public void scaleDragChangesTheScaleAndClearsTheVectors() {
        Harness h = drawD1();
        // Moving the bar's end 192 px doubles the scale to 38.4 px a metre and clears the vectors;
        // the same 500 px drag then gives 500 / 38.4 = 13.02, so 13 m.
        h.drag(672, 1020, 864, 1020);
        assertEquals(38.4f, h.app.scale.val, 1e-4f);
        assertFalse(h.app.v[0].b);
        assertTrue(h.shown.contains("10 m"));
        h.drag(800, 400, 1100, 800);
        assertEquals(13f, h.app.v[0].mag, 0f);
    }

    @Test
    public void scaleBarStaysOnTheScreen() {
        Harness h = new Harness();
        h.press(672, 1020);
        h.moveTo(100, 1020);
        // The bar's end is held between 490 and 1870 however far the pointer goes.
        assertEquals(490f, h.app.scale.x2, 0f);
        h.moveTo(1919, 1020);
        assertEquals(1870f, h.app.scale.x2, 0f);
        h.release();
        assertFalse(h.app.scale.move);
    }

    @Test
    public void resetClearsVectorsJoinsAndProblem() {
        Harness h = drawJoined();
        // (1805, 540) sets a problem, so add.b is on before the reset at (1805, 98) clears it.
        h.tap(1805, 540);
        h.tap(1805, 98);
        for (vectoraddition.Vector v : h.app.v) assertFalse(v.b || v.connect);
        assertFalse(h.app.add.b);
        // Problem lines begin with "d  = " and value lines with "= "; after the reset neither is
        // drawn.
        for (String s : h.shown) assertFalse(s, s.startsWith("d  = ") || s.startsWith("= "));
    }

    /**
     * Matches a two-letter bearing such as "N 37 E"; group 2 is the angle.
     */
    private static final Pattern BEARING = Pattern.compile("([NSEW]) (\\d+) ([NSEW])");

    @Test
    public void questionWritesProblemsWithinTheirRanges() {
        Harness h = new Harness();
        // A fixed seed makes the 600 problems the same on each run; snap is turned on halfway, at
        // 300.
        MathUtils.random.setSeed(7);
        for (int i = 0; i < 600; i++) {
            if (i == 300) h.tap(52, 1020);
            int step = h.app.BSnap.b ? 2 : 1, angleStep = h.app.BSnap.b ? 5 : 1;
            // A press and release on (1805, 540) writes a new problem without the extra frames of
            // tap.
            h.press(1805, 540);
            h.release();
            vectoraddition.Add add = h.app.add;
            assertTrue(h.shown.contains("d  = " + add.mag1 + " m [" + add.dir1 + "]"));
            assertTrue(h.shown.contains("d  = " + add.mag2 + " m [" + add.dir2 + "]"));
            for (int mag : new int[]{add.mag1, add.mag2}) {
                // Magnitudes run from 20 to 40 m, and are even when snap is on.
                assertTrue(mag + "", mag >= 20 && mag <= 40 && mag % step == 0);
            }
            // d1 north-east or south-west, or on the E or S axis, sends d2 north-west or south-east.
            boolean d2NorthWestOrSouthEast;
            Matcher m1 = BEARING.matcher(add.dir1);
            if (m1.matches()) {
                int a = Integer.parseInt(m1.group(2));
                assertTrue(add.dir1, a > 0 && a < 90 && a % angleStep == 0);
                // One letter must be N or S and the other E or W.
                assertNotEquals(add.dir1, "NS".contains(m1.group(1)), "NS".contains(m1.group(3)));
                // The pattern accepts bearings whose two letters are both from N and E, or both
                // from S and W.
                d2NorthWestOrSouthEast = add.dir1.matches("(N|E) .* (N|E)|(S|W) .* (S|W)");
            } else {
                assertTrue(add.dir1, add.dir1.matches("[NSEW]"));
                d2NorthWestOrSouthEast = add.dir1.matches("[ES]");
            }
            Matcher m2 = BEARING.matcher(add.dir2);
            // d2 is always measured from N or S, 10 to 80 degrees.
            assertTrue(add.dir2, m2.matches() && "NS".contains(m2.group(1)));
            int a = Integer.parseInt(m2.group(2));
            assertTrue(add.dir2, a >= 10 && a <= 80 && a % angleStep == 0);
            assertEquals(add.dir1 + " then " + add.dir2, d2NorthWestOrSouthEast, add.dir2.matches("N .* W|S .* E"));
        }
    }

    @Test
    public void mistakesStartNoVector() {
        Harness h = new Harness();
        // A tap on the empty board draws nothing.
        h.tap(900, 500);
        assertFalse(h.app.v[0].b || h.app.v[0].draw);
        // A drag starting at x = 200 makes no d1 either.
        h.drag(200, 500, 600, 700);
        assertFalse(h.app.v[0].b);
        h.drag(800, 400, 1100, 800);
        vectoraddition.Vector d2 = h.app.v[1];
        // A tap on d1's head gives a zero-length d2, discarded with its join and the resultant.
        h.tap(h.app.v[0].x[1], h.app.v[0].y[1]);
        assertFalse(d2.b || d2.connect || h.app.v[2].b);
        // A press 50 px off d1's middle doesn't start d2.
        h.press(mid(h.app.v[0].x) + 50, mid(h.app.v[0].y));
        h.release();
        assertFalse(d2.b);
        h.press(1805, 540);
        h.release();
        // With a problem set, a drag at (400, 200) neither draws d2 nor makes it.
        h.drag(400, 200, 600, 200);
        assertFalse(d2.b || d2.draw);
    }
}
