/*
 * A libGDX exercise on adding vectors: the user drags out two displacement vectors, each length
 * rounded to whole scale units, and when they are joined tip to tail a red resultant is drawn from
 * the free tail to the free head. render() runs once per frame. It reads the touch point into
 * mx,my, draws the compass, then steps the toggle buttons, scale bar, reset and question buttons,
 * the vectors and the question text, each handling its own input and drawing. All parts share one
 * SpriteBatch and one ShapeRenderer, so each piece ends one before beginning the other. create()
 * must run first because it sizes everything from the screen and builds the buttons the inner
 * classes read.
 */
package com.jalnetor.vectoraddition;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class vectoraddition extends ApplicationAdapter {


    SpriteBatch batch;
    Texture img;

/**
 * Button and slider sprites shared by Button, SliderBar and BigSlider; create() builds them from
 * bb1..bb5, which dispose() frees.
 */
Sprite compass,on,off,orange,minS,maxS,resetImg,questionImg;
    Texture bb1,bb2,bb3,bb4,bb5;
    private Camera camera;
    private Viewport viewport;
    private BitmapFont font,creditFont,vecFontFont,vecFontFont2;
    private int SCREENX,SCREENY;
    private ShapeRenderer shapeRenderer;
    private GlyphLayout layout = new GlyphLayout();
    boolean pause = true;
        /**
         * mx,my hold the touch point in world coordinates and are refreshed at the top of each
         * render(); AD is the grab radius in pixels for vector ends and midpoints; SIDEX is the x
         * of the right-hand column holding compass, question and reset.
         */
        float MIDX, MIDY, RBUT, BUTX, BUTY,mx,my,PI,AD,SIDEX;
    BigSlider BS = new BigSlider();
    float WSLIDER = 200f;
    private boolean vars = false;

    /**
     * Rotates (x,y) about (x0,y0) by ang radians with the standard rotation matrix; for example
     * (1,0) about the origin by PI/2 gives roughly (0,1).
     */
    private float[] rotate(float x, float y, float x0, float y0, float ang) {
        float px = x - x0;
        float py = y - y0;
        float c = (float) Math.cos(ang);
        float s = (float) Math.sin(ang);
        float xNew = px * c - py * s;
        float yNew = px * s + py * c;
        return new float[]{xNew + x0, yNew + y0};
    }

    private float distance(float x1, float y1, float x2, float y2) {
        // The y difference is taken the other way round from x, which does not matter because both
        // terms are squared.
        return (float) Math.sqrt(Math.pow(x1 - x2, 2.0) + Math.pow(y2 - y1, 2.0));
    }

    private float DR(float val) {
        return val * MathUtils.degreesToRadians;
    }

    private float RD(float val) {
        return val * MathUtils.radiansToDegrees;
    }

    private float ran(float x1, float x2) {
        return MathUtils.random(x1, x2);
    }

    private float cos(float val) {
        return MathUtils.cos(val);
    }

    private float sin(float val) {
        return MathUtils.sin(val);
    }

    private float tan(float val) {
        return (float) Math.tan(val);
    }

    // angle in radians; a vertical direction gives 90
    private float atan(float y, float x) {
        float ang;
        if (x == 0) {
            ang = 90f;
        } else {
            // Math.atan returns values in (-PI/2, PI/2), so adding PI when x < 0 moves the angle
            // into the left half plane: (x,y) = (-1,1) gives -PI/4 + PI = 3PI/4.
            ang = (float) Math.atan(y / x);
            if (x < 0) ang = (float) (ang + Math.PI);
        }
        return ang;
    }

    private float sq(float val) {
        return val * val;
    }

    private float sqrt(float val) {
        return (float) Math.sqrt(val);
    }


    @Override
    public void create() {
        SCREENX = Gdx.graphics.getWidth();
        SCREENY = Gdx.graphics.getHeight();
        // SCREENX and SCREENY are ints, so these divisions truncate before being stored as floats;
        // an 800-wide screen gives RBUT = 13, BUTX = 33 and SIDEX = 752.
        MIDX = SCREENX / 2;
        MIDY = SCREENY / 2;
         RBUT = SCREENX / 60;
        BUTX = RBUT + 20f;
        BUTY = SCREENY-60;
        PI = MathUtils.PI;
        float BSPACE = RBUT * 2.5f;
        AD = 100;
        SIDEX = 0.94f*SCREENX;

        // The three toggles stack downward from BUTY, BSPACE apart; only "values" starts switched
        // on.
        BVals = new Button(BUTX,BUTY-BSPACE,true,"values",-1);
        BAns = new Button(BUTX, BUTY - 2*BSPACE, false, "answer", -1);
         BSnap = new Button(BUTX, BUTY, false, "snap 5/2", -1);
        dSlider = new SliderBar(50f,SCREENY - 50,1.0f,50f,15f,"scale",1f,"",1,true);

        // v[0] and v[1] are the vectors the user draws and v[2] is the resultant; setInit reads
        // SCREENX, so it must follow the sizing above.
        for (int i = 0; i < 3; i++) {
            v[i] = new Vector(i);
            v[i].setInit();
        }
        // Add.setInit reads BAns.r and BAns.y, so the buttons must be constructed before this
        // call.
        add.setInit();
        reset.setInit();
        scale.setInit();

        camera = new OrthographicCamera(SCREENX, SCREENY);
        camera.position.set(SCREENX / 2, SCREENY / 2, 0);

        camera.update();
        viewport = new FitViewport(SCREENX, SCREENY, camera);
        font = new BitmapFont(Gdx.files.internal("font.fnt"));
        vecFontFont = new BitmapFont(Gdx.files.internal("vecFont.fnt"));
        vecFontFont2 = new BitmapFont(Gdx.files.internal("vecFont2.fnt"));
        creditFont = new BitmapFont(Gdx.files.internal("smallFont.fnt"));
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        creditFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        bb1 = new Texture("on.png");
        bb2 = new Texture("off.png");
        bb3 = new Texture("orange.png");
        bb4 = new Texture("min.png");
        bb5 = new Texture("max.png");
        img = new Texture("compass.jpg");
        compass = new Sprite(img);
        // Scales the compass so its height becomes a tenth of the screen width.
        compass.setScale(SCREENX/10/compass.getHeight());
        compass.setCenter(SIDEX, SCREENY-.06f*SCREENX);

        // img is reassigned twice, so after create() it refers to the question texture; the
        // compass and reset textures are reached through their sprites, which is how dispose()
        // frees all three.
        img = new Texture("reset.png");
        resetImg = new Sprite(img);
        img = new Texture("question.png");
        questionImg = new Sprite(img);

        on = new Sprite(bb1);
        off = new Sprite(bb2);
        orange = new Sprite(bb3);
        minS = new Sprite(bb4);
        maxS = new Sprite(bb5);


        shapeRenderer = new ShapeRenderer();
        batch = new SpriteBatch();

        // Places the question button in the right column at mid-height.
        BQ.setInit(SIDEX, MIDY, questionImg, .025f*SCREENX);

         resetAll();
    }

 private void init() {
    }

private void clearScreen() {
        // Clears to white each frame, so everything is redrawn from scratch in render().
        Gdx.gl.glClearColor(1f, 1f, 1f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    SliderBar  dSlider;
    Button BVals,BAns,BSnap;
    Vector[] v = new Vector[3];
    ShrinkButton BQ = new ShrinkButton();
    Reset reset = new Reset();
    Scale scale = new Scale();

    /**
     * Hides both user vectors and their joins, which also stops checkR from showing a resultant,
     * and hides the question. The draw flags are not touched, so a vector still being dragged out
     * stays in progress.
     */
    private void resetAll() {
        for (int i = 0; i < 3; i++) {
            v[i].b = false;
            v[i].connect = false;
        }
        add.b = false;
    }

    // the resultant runs from the tail of the first vector in the chain to the head of the second
    private void checkR() {
        // A resultant needs v[0] finished, v[1] finished or still being drawn, and at least one
        // join. connect on a vector means its tail sits on the other vector's head.
        if (v[0].b == true && (v[1].b || v[1].draw) && (v[0].connect || v[1].connect)) {
            v[2].b = true;
            int n1, n2;
            // If v[0]'s tail is on v[1]'s head, the chain runs v[1] then v[0], so the resultant
            // takes its tail from v[1] and its head from v[0]; otherwise it is the reverse.
            if (v[0].connect) {
                n1 = 1;
                n2 = 0;
            } else {
                n1 = 0;
                n2 = 1;
            }
            v[2].x[0] = v[n1].x[0];
            v[2].y[0] = v[n1].y[0];
            v[2].x[1] = v[n2].x[1];
            v[2].y[1] = v[n2].y[1];
            float d = distance(v[2].x[0], v[2].y[0], v[2].x[1], v[2].y[1]);
            // Kept unrounded in scale units, which is why the resultant is shown with decimals.
            // With scale.val = 8 and a 100 px gap, mag is 12.5.
            v[2].mag = d / scale.val;
            // Example: dx = -30 and dy = 40 give atan(-4/3) ≈ -0.927, plus PI ≈ 2.214 rad ≈
            // 126.9°, which getDrawAngles turns into 53.1° W of the E-W axis toward N.
            float ang = (float) Math.atan((v[2].y[1] - v[2].y[0]) / (v[2].x[1] - v[2].x[0]));
            if (v[2].x[1] - v[2].x[0] < 0) ang = (float) (ang + Math.PI);
            v[2].getDrawAngles(ang);

        } else {
            v[2].b = false;
        }
    }

    @Override
    public void render() {
        mx = Gdx.input.getX();
        // Input y grows downward from the top, so it is flipped against the world height to match
        // the drawing coordinates.
        my = viewport.getWorldHeight() - Gdx.input.getY();


		batch.setProjectionMatrix(camera.projection);
		batch.setTransformMatrix(camera.view);

        clearScreen();
        batch.begin();
        compass.draw(batch);
        batch.end();

        // Each go() both draws and handles its own touch in the same call, so the order here is
        // also the order in which overlapping touches are claimed.
        BVals.go();
        BAns.go();
        BSnap.go();

        scale.go();
        reset.go();
        BQ.go();
        v[0].go();
        // v[1] gets no input and is not drawn until v[0] is finished, so the vectors are always
        // drawn in order.
        if (v[0].b) v[1].go();
        if (v[2].b) v[2].drawVector();
        // The question text is drawn last so it sits over any vectors.
        add.go();
    }

    Add add = new Add();

    /**
     * Shows a random practice question of two displacements, each a whole number of metres with a
     * compass bearing, stacked under the answer toggle.
     */
    class Add {
        float x, y;
        int mag1 = 0, mag2 = 0;
        String dir1 = "", dir2 = "";
        boolean b = false;

        private void setInit() {
            x = BUTX - BAns.r / 2;
            y = BAns.y - 120f;

        }

        private void set() {
            // The magnitude range is taken from screen height in metres at the current scale. With
            // SCREENY = 600 and scale.val = 8, 600/80 = 7.5 gives m1 = (int)(7.5*3.6) = 27 and m2
            // = (int)(7.5*7.2) = 54.
            int m1 = (int)(SCREENY/(10f*scale.val)*3f*1.2);      //min total mag
            int m2 = (int)(SCREENY/(10f*scale.val)*3f*2.4);      //max total mag

            b = true;
            mag1 = MathUtils.random(m1, m2);
            // mag1 / 2 is integer division, so snapping rounds down to an even number: 27 becomes
            // 26.
            if (BSnap.b) mag1 = Math.round(mag1 / 2) * 2;
            int ang1 = MathUtils.random(0, 359);
            // With snapping on, a new random angle is drawn and integer division rounds it down to
            // a multiple of 5, for example 358 to 355.
            if (BSnap.b) ang1 = Math.round(MathUtils.random(0, 359) / 5) * 5;

            // n picks one of two equivalent wordings of the same bearing; ang1 = 30 gives "N 30 E"
            // or "E 60 N".
            int n = MathUtils.random(1, 2);
            if (ang1 <= 90) {
                    if (n == 1) dir1 = "N " + String.valueOf(ang1) + " E";
                    else dir1 = "E " + String.valueOf(90 - ang1) + " N";
            } else if (ang1 <= 180) {
                    if (n == 1) dir1 = "N " + String.valueOf(ang1 - 90) + " W";
                    else dir1 = "W " + String.valueOf(180 - ang1) + " N";
            } else if (ang1 <= 270) {
                    if (n == 1) dir1 = "S " + String.valueOf(ang1 - 180) + " W";
                    else dir1 = "W " + String.valueOf(270 - ang1) + " S";
            } else {
                    if (n == 1) dir1 = "S " + String.valueOf(ang1 - 270) + " E";
                    else dir1 = "E " + String.valueOf(360 - ang1) + " S";
            }

            // Multiples of 90 replace the quadrant text with a single letter.
            if (ang1 == 0) dir1 = "E";
            else if (ang1 == 90) dir1 = "N";
            else if (ang1 == 180) dir1 = "W";
            else if (ang1 == 270) dir1 = "S";


            mag2 = MathUtils.random(m1, m2);
            if (BSnap.b) mag2 = Math.round(mag2 / 2) * 2;

            int ang2;
            n = MathUtils.random(1, 2);
            // The second direction is drawn from a quadrant chosen by where ang1 lies. Its ranges
            // keep 10° clear of the axes.
            if (ang1 >= 90 && (ang1 <= 180 || ang1 > 270)) {
                // n picks one of the two opposite quadrant ranges in the chosen half. For ang1 =
                // 120 with n = 1, ang2 lies in 10..80 and reads as "N ang2 E".
                if (n == 1) {
                    ang2 = MathUtils.random(10, 80);
                if (BSnap.b) ang2 = Math.round(ang2 / 5) * 5;
                dir2 = "N " + String.valueOf(ang2) + " E";
            } else {
                    ang2 = MathUtils.random(190, 260);
                    if (BSnap.b) ang2 = Math.round(ang2 / 5) * 5;
                    dir2 = "S " + String.valueOf(ang2 - 180) + " W";
                }
            } else {
                if (n == 1) {
                    ang2 = MathUtils.random(100, 170);
                    if (BSnap.b) ang2 = Math.round(ang2 / 5) * 5;
                    dir2 = "N " + String.valueOf(ang2 - 90) + " W";
                } else {
                    ang2 = MathUtils.random(280, 350);
                    if (BSnap.b) ang2 = Math.round(ang2 / 5) * 5;
                    dir2 = "S " + String.valueOf(ang2 - 270) + " E";
                }
            }

            if (ang2 == 0) dir2 = "E";
            else if (ang2 == 90) dir2 = "N";
            else if (ang2 == 180) dir2 = "W";
            else if (ang2 == 270) dir2 = "S";
        }

    /**
     * Draws row n of the question as "d = mag m [bearing]". Row 2 sits 2.5 glyph heights below row
     * 1, the index is drawn as a subscript in the smaller font, and an arrow made of two lines is
     * placed over the "d".
     */
    private void draw(int n) {

        layout.setText(font, "d");
        String s;
        float y;
        if (n==1) {
            s = "d  = " + String.valueOf(mag1) + " m [" + dir1 + "]";
            y = this.y;
        }
        else {
            s = "d  = " + String.valueOf(mag2) + " m [" + dir2 + "]";
            y = this.y - 2.5f*layout.height;
        }

        batch.begin();
        font.draw(batch, s, x, y);
        layout.setText(font, "d");
        creditFont.draw(batch,String.valueOf(n),x+layout.width, y-layout.height/2);
        batch.end();

        // The batch is ended before the shape renderer begins because the two cannot be active
        // together.
        SB();
        shapeRenderer.setColor(0,0,0,1);
        line(x,10f+y,x+layout.width,10f+y,5f,0,0,0);
        line(x+layout.width-5f,15f+y,x+layout.width,10f+y,5f,0,0,0);
        SE();
    }
        private void go() {

            // b is set only by set(), so nothing shows until the question button has been pressed
            // once.
            if (b) {
                draw(1);
                draw(2);

            }

        }
    }

    /**
     * Round reset button at the bottom of the right column; a touch clears the drawing and starts
     * a short shrink and tint animation driven by timer.
     */
    class Reset {
        float size, x, y;
        float timer = 0f, timerMax = 10f;

        private void setInit() {
            size = SCREENX*.085f;
            x = SIDEX;
            y = 0.6f*size;
        }
        private void go() {
            batch.begin();
            resetImg.setCenter(x,y);
            // The scale dips by up to 20% along sin(PI*timer/timerMax), reaching its smallest at
            // timer = 5 and returning to full size at 0 and 10.
            resetImg.setScale((size-.2f*size* sin(PI * timer/ timerMax)) / resetImg.getHeight());
            float colP = timer / timerMax;
            // The tint moves from (0,1,1) just after a touch back to (1,0,0) when timer reaches 0.
            resetImg.setColor(1f-colP,colP,colP,1f);

            resetImg.draw(batch);
            batch.end();
            // The hit area is a circle of radius 0.7*size around the centre.
            if (Gdx.input.justTouched() && distance(mx, my, x, y) < size * 0.7f) {
                timer = timerMax;
                resetAll();
            }
            // timer drops by one per frame, so the animation lasts 10 frames; Vector.go refuses to
            // start a drawing while it is above zero, so the same touch does not also begin a
            // vector.
            if (timer > 0f) timer--;
        }
    }
    /**
     * Round button that pulses like Reset and, on touch, makes a new question through add.set().
     */
    class ShrinkButton {
        Sprite img;
        float size,x,y;
        float timer = 0f, timerMax = 10f;

        private void setInit(float x, float y, Sprite img, float scaleX) {
            size = scaleX * SCREENX/img.getHeight();

            this.x = x;
            this.y = y;
            this.img = img;
            // The centre is set once here because this button never moves; only its scale changes
            // in go().
            this.img.setCenter(this.x,this.y);
        }
        private void go() {
            batch.begin();
            img.setScale((size-.2f*size* sin(PI * timer/ timerMax)) / img.getHeight());

            img.draw(batch);
            batch.end();
            if (Gdx.input.justTouched() && distance(mx, my, x, y) < size * 0.7f) {
                timer = timerMax;
                add.set();
            }
            if (timer > 0f) timer--;
        }
    }

    /**
     * Draggable scale bar: the bar from x to x2 stands for 10 m, so val is pixels per metre. On an
     * 800-wide screen x = 200 and x2 = 280, giving val = 8.
     */
    class Scale {
        float x,y,x2;
        boolean move = false;
        float val;

        private void setInit() {
            x = .25f*SCREENX;
            x2 = x + SCREENX/10;
            val = (x2-x)/10f;
            y = BUTY;
        }

        private void go() {
            // A drag starts only from a touch in the top tenth of the screen to the right of x -
            // 100, and it ends when the finger lifts.
            if (Gdx.input.justTouched() && mx>x-100 && my>.9f*SCREENY) move = true;
            if (Gdx.input.isTouched() == false) move = false;
            if (move) {
                // Drawn lengths were rounded in the old units, so every vector is cleared on each
                // frame of a drag.
                resetAll();
                x2 = mx;
                // Keeping x2 at least 10 px past x keeps val at 1 or more, so the divisions by
                // scale.val elsewhere stay finite; x2 also stays 50 px from the right edge.
                if (x2 < x+10) x2 = x +10;
                if (x2 > SCREENX-50) x2 = SCREENX-50;
            }
            shapeRenderer.begin(ShapeType.Filled);
            shapeRenderer.setColor(0, 0, 0, 1); // black
            shapeRenderer.rectLine(x, y, x2, y, 10f);
            shapeRenderer.circle(x2, y, 18f);
            shapeRenderer.setColor(0, 1, 0, 1); // green
            shapeRenderer.circle(x2, y, 14f);
            shapeRenderer.end();
            batch.begin();
            val = (x2-x)/10f;
            // This local string hides the field val; the label always reads "10 m" because the bar
            // length is what defines the unit.
            String val = "10 m";
            layout.setText(font, val);
            font.draw(batch, val, x, y+ layout.height+10f);
            font.draw(batch, "scale",x,y);
            batch.end();
        }
    }

    /**
     * One arrow with tail x[0],y[0] and head x[1],y[1]. draw means it is being dragged out, b
     * means it is finished, and connect means its tail sits on the other vector's head. move[0]
     * and move[1] mean an end is being dragged and move[2] the whole vector. mag is the length in
     * scale units.
     */
    class Vector {
        float[] x = new float[]{-1, -1}, y = new float[]{-1, -1};
        boolean draw = false,b = false,connect = false;
        boolean[] move = new boolean[]{false,false,false};
        float r = 10f,thick,axLen;
        float[] moveX =new float[]{0,0},moveY = new float[]{0,0};
        float slope,yInt,mag = 0f,angX = 0,angY = 0,timer = 0;
        String angXSide = "",angYSide = "";

        int num;

        public Vector(int i) {
            num = i;
        }

        private void setInit() {
            thick = SCREENX/150;
            // The resultant (num 2) is drawn 1.5 times thicker.
            if (num==2) thick*=1.5f;
            axLen = SCREENX/30;
            draw = false;
            b = false;
        }

        private void findLine() {
            // Float division, so a vertical line gives an infinite or NaN slope rather than an
            // exception.
            slope = (y[1] - y[0]) / (x[1] - x[0]);
            yInt = y[0] - x[0] * slope;
        }

        // direction of the vector, rounded to whole degrees or to 5 degrees when snapping
        private float angUse() {
            float ang;
            if (x[0] == x[1]) {
                if (y[0] > y[1]) ang = -PI / 2;
                else ang = PI / 2;
            } else {
                // For vectors pointing left PI is added, so the result lies between -PI/2 and
                // 3PI/2 before rounding. Snapping example: 37.4° gives round(7.48)*5 = 35°, while
                // without snapping it gives 37°.
                ang = (float) Math.atan((y[1] - y[0]) / (x[1] - x[0]));
                if (x[1] - x[0] < 0) ang = (float) (ang + Math.PI);
            }
            float f;
            if (BSnap.b) {
                float aD = RD(ang);
                f = DR(Math.round(aD / 5f) * 5);
            } else f = DR(Math.round(RD(ang)));
            return f;
        }

        /**
         * Splits a direction into angX, measured from the E-W axis, and angY, measured from the
         * N-S axis, with the side letters. Angles at or below 0° fall into the last branch: -30°
         * gives angX = 30 on the E side toward S, and angY = 60.
         */
        private void getDrawAngles(float ang) {
            float angDeg = RD(ang);
            if (angDeg > 0 && angDeg <= 90) {
                angX = angDeg; angXSide = "E"; angYSide = "N";
            } else if (angDeg > 90 && angDeg <= 180) {
                angX = 180-angDeg; angXSide = "W"; angYSide = "N";
            } else if (angDeg > 180 && angDeg <= 270) {
                angX = angDeg-180; angXSide = "W"; angYSide = "S";
            } else {
                angX = -angDeg; angXSide = "E"; angYSide = "S";
            }
            angY = 90-angX;
        }
        // rounds the length to whole scale units (even units when snapping) and moves end i to match
        private void snapDist(int i) {
            // Example with scale.val = 8 and d = 43 px: a = round(5.375) = 5 and distNew = 40;
            // with snapping a = round(2.69)*2 = 6 and distNew = 48.
            float d = distance(x[0],y[0],x[1],y[1]);
            float a = Math.round(d / scale.val);
            float ad = a;
            if (BSnap.b) a = Math.round(d / scale.val / 2f) * 2;
            float distNew = a * scale.val;
            float ang = angUse();
            // ad holds the plain rounding, so a length that rounds to zero gets direction 0
            // instead of whatever angUse returns for near-coincident ends.
            if (ad == 0) ang = 0;
            // The end other than i stays fixed while end i is moved along the rounded direction to
            // the rounded length.
            if (i == 0) {
                x[0] = (float) (x[1] - distNew * Math.cos(ang));
                y[0] = (float) (y[1] - distNew * Math.sin(ang));
            } else {
                x[1] = (float) (x[0] + distNew * Math.cos(ang));
                y[1] = (float) (y[0] + distNew * Math.sin(ang));
            }
            mag = a;
            getDrawAngles(ang);
        }
        private void axis(int n) {
            // Grey crosshair at end n, the reference axes for the angle labels.
            float x = this.x[n], y = this.y[n];
            line(x-axLen,y,x+axLen,y,thick/2,0.5f,0.5f,0.5f);
            line(x,y-axLen,x,y+axLen,thick/2,0.5f,0.5f,0.5f);
        }
        private void drawAngs() {
            // Labels the two angles at the tail: angX beside the horizontal axis on the side of
            // angXSide and angY above or below on the side of angYSide. A small ring stands in for
            // the degree sign. It begins with the shape renderer open and leaves it closed.
            shapeRenderer.end();
            batch.begin();
            String sX,sY;
            if (num != 2) {
                sX = String.format("%.0f", angX);
                sY = String.format("%.0f", angY);
            } else {
                sX = String.format("%.1f", angX);
                sY = String.format("%.1f", angY);
            }
            layout.setText(creditFont, sX);
            float x = this.x[0];
            float y = this.y[0];
            // angYSide and angXSide are only ever assigned string literals, and Java interns
            // literals, so these == tests match.
            if (angYSide == "N") y += layout.height;
            if (angXSide == "E") x += axLen*1.25f;
            else x -= layout.width + axLen*1.25f;
            if (num == 2) {
                batch.end();
                SB();
                // For the resultant, each label sits on a white box with an orange outline and
                // shows one decimal.
                rect(x-10f,y-10f-layout.height,layout.width+30f,layout.height+20,0,1,1,1);
                rect(x-10f,y-10f-layout.height,layout.width+30f,layout.height+20,thick/3f,1,0.5f,0);
                SE();
                batch.begin();
            }
            creditFont.draw(batch, sX, x, y);
            batch.end();
            SB();
            // The degree ring takes its size from v[0] so the rings on all vectors match.
            circ(x+layout.width+5,y,v[0].thick/3f,v[0].thick/5f,0,0,0);
            SE();
            batch.begin();
            layout.setText(creditFont, sY);
            x = this.x[0];
            if (angXSide == "W") x -= layout.width;
            y = this.y[0];
            if (angYSide == "N") y += axLen*1.25f + layout.height;
            else y -= axLen*1.25f;
            if (num == 2) {
                batch.end();
                SB();
                rect(x-10f,y-10f-layout.height,layout.width+30f,layout.height+20,0,1,1,1);
                rect(x-10f,y-10f-layout.height,layout.width+30f,layout.height+20,thick/3f,1,0.5f,0);
                SE();
                batch.begin();
            }
            creditFont.draw(batch, sY, x, y);
            batch.end();
            SB();
            circ(x+layout.width+5,y,v[0].thick/3f,v[0].thick/5f,0,0,0);
            SE();
            fullName(sX,sY);
        }

        /**
         * Writes "d = mag [bearing]" with subscript 1, 2 or R in the lower-left. yPos =
         * height*(7.5 - 2.5*num) stacks the rows at 7.5, 5 and 2.5 text heights.
         */
        private void fullName(String sX, String sY) {
            batch.begin();
            BitmapFont vecFont = vecFontFont;
            if (num == 2) vecFont = vecFontFont2;
            layout.setText(vecFont, "d");
            float xPos = BUTX - layout.width/2;
            float yPos = layout.height*(7.5f-num*2.5f);
            vecFont.draw(batch, "d", xPos, yPos);
            xPos += layout.width;
            String vNum = SF(num+1,0);
            if (num == 2) vNum = "R";
            layout.setText(vecFont, vNum);
            vecFont.draw(batch,vNum, xPos,yPos-layout.height/2);
            layout.setText(vecFont, "  ");
            xPos += layout.width;

            String s = "= ";
            if (num != 2) s += String.format("%.0f", mag);
            else s += String.format("%.2f", mag);
            float a = atan(y[1] - y[0], x[1] - x[0]);
            if (mag != 0) {
                // Ends within 2 px vertically are read as due east or west. Otherwise the bearing
                // is N or S plus the angY text and a side, so an up-right vector with angY 30
                // reads "[N 30 E]".
                if (Math.abs(y[0]-y[1]) < 2 && x[1]>x[0]) s += " [E]";
                else if (Math.abs(y[0]-y[1]) < 2 && x[1]<x[0]) s += " [W]";
                else {
                    // This else binds to the inner sY test, so the else on the next line belongs
                    // to the y comparison.
                    if (y[1] >= y[0]) if (sY.equals("0")) s += " [N]"; else s += " [N ";
                    else if (sY.equals("0")) s += " [S]"; else s += " [S ";
                    if (! sY.equals("0")) {
                        s += sY;
                        if (cos(a) > 0) s += " E]";
                        else s += " W]";
                    }
                }
            }
            vecFont.draw(batch, s, xPos, yPos);

            batch.end();

            SB();
            layout.setText(vecFont, "d");
            // The arrow over the "d" is blue for user vectors and red for the resultant.
            float R = 0, G = 0, B = 1;
            if (num==2) {
                R = 1; B = 0;
            }
            line(BUTX-layout.width/2,10+yPos,BUTX+layout.width/2,10+yPos,5,R,G,B);
            line(BUTX-layout.width/2 + .75f*layout.width,15+yPos,BUTX+layout.width/2,10+yPos,5,R,G,B);
            SE();
        }

        private void drawMag() {
            // Draws the magnitude in a box at the midpoint. The outline is blue, red for the
            // resultant, or orange while the vector is dragged. It expects the shape renderer to
            // be open and reopens it before returning.
            float x = (this.x[0] + this.x[1]) / 2f;
            float y = (this.y[0] + this.y[1]) / 2f;
            String s;
            if (num != 2) s = String.format("%.0f", mag);
            else s = String.format("%.2f", mag);
            layout.setText(font, s);
            x -= layout.width / 2;
            y -= layout.height / 2;
            float diff = 10f;
            shapeRenderer.setColor(0f, 0f, 1f, 1f);
            if (num == 2) shapeRenderer.setColor(1f, 0f, 0f, 1f);
            if (move[2]) shapeRenderer.setColor(1f, .5f, 0f, 1f);
            shapeRenderer.rect(x - diff, y - diff, layout.width + 2f * diff, layout.height + 2f * diff);
            shapeRenderer.setColor(1f, 1f, 1f, 1f);
            shapeRenderer.rect(x - diff + 5f, y - diff + 5f, layout.width + 2f * diff - 10f, layout.height + 2f * diff - 10f);
            shapeRenderer.end();
            batch.begin();
            font.draw(batch, s, x, layout.height + y);
            batch.end();
            shapeRenderer.begin(ShapeType.Filled);
        }

        private void vectorHead() {
            // Adding PI points back along the vector from the head, and the two barbs are spread
            // arrowAng to either side; ang + 2PI - arrowAng is the same direction as ang -
            // arrowAng.
            float ang = (float) (angUse() + Math.PI);
            float arrowAng = 0.523598776f;
            float L = SCREENX / 30;
            float xE1 = (float) (x[1] + L * Math.cos(ang + arrowAng)), yE1 = (float) (y[1] + L * Math.sin(ang + arrowAng));
            float xE2 = (float) (x[1] + L * Math.cos(ang + 2 * Math.PI - arrowAng)), yE2 = (float) (y[1] + L * Math.sin(ang + 2 * Math.PI - arrowAng));
            // Barbs are purple normally, green while the whole vector is dragged, and red on the
            // resultant.
            if (num != 2) {
                if (move[2] == false) {
                    line(x[1], y[1], xE1, yE1, thick, .5f, 0f, 0.5f);
                    line(x[1], y[1], xE2, yE2, thick, .5f, 0f, 0.5f);
                } else {
                    line(x[1], y[1], xE1, yE1, thick, 0f, 1f, 0f);
                    line(x[1], y[1], xE2, yE2, thick, 0f, 1f, 0f);
                }
            } else {
                line(x[1], y[1], xE1, yE1, thick, 1f, 0f, 0f);
                line(x[1], y[1], xE2, yE2, thick, 1f, 0f, 0f);
            }
        }

        // shifts this vector so its end c1 sits on end c2 of vector num
        private void connectVect(int num, int c1, int c2) {
            float xD = x[c1]-v[num].x[c2];
            float yD = y[c1]-v[num].y[c2];
            x[0] = x[0] - xD;
            x[1] = x[1] - xD;
            y[0] = y[0]-yD;
            y[1] = y[1]-yD;

            // The connect flag goes to whichever vector now has its tail on the other's head,
            // matching what checkR expects.
            if (c1 == 0) connect = true; else v[num].connect = true;
            checkR();
        }

        private void drawVector() {
            if (draw || b) {
                // While the vector is dragged, timer grows and the line width swings between thick
                // and 2*thick.
                float t = 1.5f * thick + 0.5f * thick * sin(timer);

                SB();
                if (num != 2) {
                    if (move[2] == false) {
                        line(x[0], y[0], x[1], y[1], thick, 0, 0, 1);
                    } else {
                        line(x[0], y[0], x[1], y[1], t, 0, 1, 0);
                    }
                } else line(x[0], y[0], x[1], y[1], thick, 1, 0, 0);

                shapeRenderer.setColor(0f, 0f, 1f, 1f);
                if (num==2) shapeRenderer.setColor(1f, 0f, 0f, 1f);
                if (move[2]) shapeRenderer.setColor(1f, .5f, 0f, 1f);
                axis(0);
                shapeRenderer.setColor(0f, 0f, 1f, 1f);
                if (num==2) shapeRenderer.setColor(1f, 0f, 0f, 1f);
                // The tail ring turns magenta when this tail is joined to the other head, and its
                // inside turns green while the tail is dragged.
                if (connect) shapeRenderer.setColor(1f, 0f, 1f, 1f);
                if (move[2]) shapeRenderer.setColor(1f, .5f, 0f, 1f);
                shapeRenderer.circle(x[0], y[0], r);
                shapeRenderer.setColor(1f, 1f, 1f, 1f);
                if (move[0]) shapeRenderer.setColor(0f, 1f, 0f, 1f);
                shapeRenderer.circle(x[0], y[0], r - thick);

                // The two-colour dot at the midpoint marks the grab handle for moving the whole
                // vector; the resultant has none because it takes no input.
                if (num != 2) {
                    circ((x[0] + x[1]) / 2f, (y[0] + y[1]) / 2f, thick * 2f, 0f, 0f, 0f, 1f);
                    circ((x[0] + x[1]) / 2f, (y[0] + y[1]) / 2f, thick, 0f, 1f, 1f, 1f);
                }
                vectorHead();
                // Values show only with "values" on, and the resultant's values also need
                // "answer".
                if (BVals.b && (num != 2 || BAns.b)) {
                    drawMag();
                    drawAngs();
                }
                shapeRenderer.end();
            }
        }

        private void go() {

            boolean b = true;
            // A touch near v[0]'s midpoint is kept for moving v[0], and touches during the reset
            // or question animations are ignored, so none of these can start a new vector.
            if (distance(mx,my,(v[0].x[0] + v[0].x[1])/2f,(v[0].y[0] + v[0].y[1])/2f) < AD  || BQ.timer > 0 || reset.timer > 0) b = false;
            if (Gdx.input.justTouched()) {
                // A drawing starts only on an unused vector, right of the left 15% where the
                // buttons are, and not while the scale is dragged.
                if (draw == false && this.b == false && b && mx > SCREENX * .15f && scale.move == false) {
                    draw = true;
                    x[0] = mx;
                    y[0] = my;
                    // A new v[1] whose tail starts within AD of v[0]'s head snaps onto it and
                    // counts as joined.
                    if (num == 1) {
                        float d = distance(v[0].x[1], v[0].y[1], x[0], y[0]);
                        if (d < AD) {
                            x[0] = v[0].x[1];
                            y[0] = v[0].y[1];
                            connect = true;
                        }
                    }

                }
                if (this.b) {
                    float xMid = (x[0]+x[1])/2f, yMid = (y[0]+y[1])/2f;
                    // The head is tested first and the loop stops at the first hit, so when both
                    // ends are in range the head is grabbed. v[0]'s ends can only be moved once
                    // v[1] exists.
                    for (int i = 1; i >= 0; i--) {
                        float dist = distance(mx, my, x[i], y[i]);
                        if (dist < AD) {
                            if (num != 0 || v[1].b) {
                                move[i] = true;
                                break;
                            }
                        }
                    }
                    // A midpoint grab only counts when no end was grabbed. It hides the resultant
                    // and keeps the offsets from the touch to each end, so the vector keeps its
                    // shape while moving.
                    if (distance(mx, my, xMid, yMid) < AD && move[0] == false&& move[1] == false) {
                        move[2] = true;
                        v[2].b = false;
                        moveX = new float[]{mx - x[0], mx - x[1]};
                        moveY = new float[]{my - y[0], my - y[1]};
                    }
                }
            }
            if (draw) {
                // While drawing, the head follows the finger and is rounded each frame. Only v[1]
                // refreshes the resultant because v[0] cannot be joined yet.
                x[1] = mx;
                y[1] = my;
                snapDist(1);
                findLine();
                if (num == 1) checkR();
            }
            if (Gdx.input.isTouched() == false) {
                // Lifting the finger ends every kind of drag and finishes a drawing with a final
                // rounding.
                move = new boolean[]{false,false,false};
                if (draw == true) {
                    draw = false;
                    snapDist(1);
                    this.b = true;
                    // A vector of zero length is discarded with its join, so the next touch draws it
                    // afresh and no resultant stays.
                    if (mag == 0) {
                        this.b = false;
                        connect = false;
                        checkR();
                    }
                }
                timer = 0;
            }
            // Moving the whole vector first breaks both joins, then rejoins if this head comes
            // within 30 px of the other tail (d1) or this tail within 30 px of the other head
            // (d2). The local num names the other vector and hides the field.
            if (move[2]) {
                timer+=DR(5f);
                v[0].connect = false;
                v[1].connect = false;
                for (int i = 0; i < 2; i++) {
                    x[i] = mx-moveX[i];
                    y[i] = my-moveY[i];
                }
                int num;
                if (this.num == 0) num = 1; else num = 0;
                float d1 = distance(x[1],y[1],v[num].x[0],v[num].y[0]);
                float d2 = distance(v[num].x[1],v[num].y[1],x[0],y[0]);
                if (d1 < 30) connectVect(num,1,0);
                if (d2 < 30) connectVect(num,0,1);
                findLine();

                checkR();
            }
            for (int i = 0; i < 2; i++) {
                if (move[i]) {
                    // Dragging an end keeps the other end fixed and rounds the length. Moving the
                    // head frees the other vector whose tail sat on it, and moving the tail frees
                    // this vector's own join.
                    x[i] = mx;
                    y[i] = my;
                    snapDist(i);
                    findLine();
                    if (i == 1) {
                        int n;
                        if (num == 0) n = 1; else n = 0;
                        if (v[n].connect) {
                            v[n].connect = false;

                        }
                    }
                    if (i==0 && connect) {
                        connect = false;
                    }
                    checkR();
                }

            }
            drawVector();
        }
    }

    /**
     * Horizontal slider holding val in [min, max], with pos the pixel x of the knob; a drag copies
     * its state into the big central slider BS.
     */
    class SliderBar {
        boolean move = false;
        float x, y, min, max, val, pos, snap, w = WSLIDER, h = WSLIDER / 5;
        boolean show = true,display;
        int SD;
        String tag, unit;


        public void setVal(float val) {
            this.val = val;
            // Maps val onto the bar and clamps it. With x = 50, w = 200, min = 1 and max = 50, val
            // 15 gives (14/49)*200 + 50 ≈ 107.1.
            pos = (this.val - min) / (max - min) * w + x;
            if (pos > x+w) pos = x+w;
            if (pos < x) pos = x;
        }


        public SliderBar(float x, float y, float min, float max, float val, String tag, float snap, String unit, int SD, boolean display) {
            this.SD = SD;
            this.display = display;
            this.x = x;
            this.y = y;
            this.min = min;
            this.max = max;
            this.val = val;
            pos = (this.val - this.min) / (this.max - this.min) * w + this.x;
            this.tag = tag;
            this.snap = snap;
            this.unit = unit;
        }

        public void go() {
            SB();
            line(x, y, x+w, y, h, .7f, .7f, .7f);
            circ(x, y, h / 2, 0, .7f, .7f, .7f);
            circ(x + w, y, h / 2, 0, .7f, .7f, .7f);

            float colP = 0f;
            circ(x, y, h / 4f, 0f, (1f - colP) / 2f, colP, 1 - colP);
            // The filled part is drawn in 1 px segments whose colour shifts with their fraction of
            // the way to pos.
            for (int i = (int) x; i < pos; i++) {
                colP = (i - x) / (pos - x + 1);
                line(i, y, i + 1, y, h / 2f, (1f - colP) / 2f, colP, 1 - colP);
            }
            SE();

            batch.begin();
            // The knob sprite shows the end-stop images at min and max, and the orange one while
            // dragging.
            if (this.val == min) {
                minS.setScale(h / minS.getHeight());
                minS.setCenterX(pos);
                minS.setCenterY(y);
                minS.draw(batch);
            }
            else if (this.val == max) {
                maxS.setScale(h / maxS.getHeight());
                maxS.setCenterX(pos);
                maxS.setCenterY(y);
                maxS.draw(batch);
            }
            else if (move == false) {
                on.setScale(h / on.getHeight());
                on.setCenterX(pos);
                on.setCenterY(y);
                on.draw(batch);
            } else {
                orange.setScale(h / orange.getHeight());
                orange.setCenterX(pos);
                orange.setCenterY(y);
                orange.draw(batch);
            }
            batch.end();
            SB();
            circ(pos, y, h / 2, 2f, .7f, .7f, .7f);
            SE();

            batch.begin();

            layout.setText(font, tag);
            float x, y;
            // Tags shorter than 3 characters go left of the bar; longer ones are centred above it.
            if (tag.length() < 3) {
                x = this.x - layout.width - 15f;
                y = this.y + layout.height / 2;
            } else {
                x = this.x + w / 2 - layout.width / 2;
                y = this.y +layout.height+ 25f;
            }
            font.draw(batch, tag, x, y);
            if (show) {
                if (display) {
                    String val = SF(this.val, SD);
                    layout.setText(font, val);
                    font.draw(batch, val, this.x + w + h, this.y + layout.height / 2f);
                }
            } else {
                layout.setText(font, "?");
                font.draw(batch, "?", this.x + w + 15f, this.y + layout.height / 2f);
            }
            batch.end();
            if (Gdx.input.justTouched()) {
                if (mx > this.x - h && mx < this.x + w + h &&
                        my > this.y - h && my < this.y + h) {
                    move = true;
                }
            } else if (Gdx.input.isTouched() == false) move = false;
            if (move) {
                pos = mx;
                if (pos < this.x) pos = this.x;
                else if (pos > this.x + w) pos = this.x + w;
                // Inverse of setVal: pos = 107 gives (57/200)*49 + 1 ≈ 14.97, and snap 1 rounds it
                // to 15, after which setVal moves the knob onto the rounded value.
                this.val = (((pos - this.x) / w) * (max - min) + min);
                if (this.snap != 0) {
                    this.val = Math.round(this.val / snap) * snap;
                    setVal(this.val);
                }
                BS.set(tag,min, max, this.val, snap, show, display, SD);
            }
        }
    }

    /**
     * Double-width copy of a SliderBar centred on the screen. set() fills it and marks it shown
     * with b; it draws only and takes no input.
     */
    class BigSlider {
        float x, y, min, max, val, pos, snap,w,h = 72;
        boolean show, display;
        String tag;
        int SD;

        boolean b = false;



        private void set(String tag, float min, float max, float val, float snap, boolean show, boolean display, int SD) {
            w= WSLIDER*2;
            x = MIDX - w/2;
            y = MIDY;
            this.tag = tag;
            this.min = min;
            this.max = max;
            this.val = val;
            this.snap = snap;
            this.show = show;
            this.display = display;
            this.SD = SD;
            b = true;
            setVal(val);
        }


        public void setVal(float val) {
            this.val = val;
            pos = (this.val - min) / (max - min) * w + x;
            if (pos > x + w) pos = x + w;
            if  (pos < x) pos = x;
        }



        public void go() {
            SB();
            line(x, y, x+w, y, h, .7f, .7f, .7f);
            circ(x, y, h / 2, 0, .7f, .7f, .7f);
            circ(x + w, y, h / 2, 0, .7f, .7f, .7f);

            float colP = 0f;
            circ(x, y, h / 4f, 0f, (1f - colP) / 2f, colP, 1 - colP);
            for (int i = (int) x; i < pos; i++) {
                colP = (i - x) / (pos - x + 1);
                line(i, y, i + 1, y, h / 2f, (1f - colP) / 2f, colP, 1 - colP);
            }
            SE();

            batch.begin();
            if (this.val == min) {
                minS.setScale(h / minS.getHeight());
                minS.setCenterX(pos);
                minS.setCenterY(y);
                minS.draw(batch);
            }
            else if (this.val == max) {
                maxS.setScale(h / maxS.getHeight());
                maxS.setCenterX(pos);
                maxS.setCenterY(y);
                maxS.draw(batch);
            } else {
            orange.setScale(h / orange.getHeight());
            orange.setCenterX(pos);
            orange.setCenterY(y);
            orange.draw(batch);
            }
            batch.end();
            SB();
            circ(pos, y, h / 2, 2f, .7f, .7f, .7f);
            SE();

            batch.begin();

            layout.setText(font, tag);
            float x, y;
            if (tag.length() < 3) {
                x = this.x - layout.width - 15f;
                y = this.y + layout.height / 2;
            } else {
                x = this.x + w / 2 - layout.width / 2;
                y = this.y +layout.height+ 0.75f*h;
            }
            font.draw(batch, tag, x, y);
            if (show) {
                if (display) {
                    String val = SF(this.val, SD);
                    layout.setText(font, val);
                    font.draw(batch, val, this.x + w / 2 -layout.width/2, this.y - h/1.5f);
                }
            } else {
                layout.setText(font, "?");
                font.draw(batch, "?", this.x + w + 15f, this.y + layout.height / 2f);
            }
            batch.end();
        }
    }
    /**
     * Formats val with sd decimals; SF(2, 0) gives "2".
     */
    private String SF(float val, int sd) {
        String p = "%." + String.valueOf(sd) + "f";
        return String.format(p, val);
    }


    private void SB() {
        shapeRenderer.begin(ShapeType.Filled);
    }
    private void SE() {
        shapeRenderer.end();
    }

    /**
     * Thick line with round caps: the end circles of diameter t fill the square ends of rectLine,
     * so joined lines look continuous.
     */
    private void line(float x1, float y1, float x2, float y2, float t, float R, float G, float B) {
        shapeRenderer.setColor(R, G, B, 1f);
        shapeRenderer.rectLine(x1, y1, x2, y2, t);
        shapeRenderer.circle(x1, y1, t/2f);
        shapeRenderer.circle(x2, y2, t/2f);
    }

    private void line2(float x1, float y1, float x2, float y2, float t, float R, float G, float B) {
        shapeRenderer.setColor(R, G, B, 1f);
        shapeRenderer.rectLine(x1, y1, x2, y2, t);
    }

    /**
     * On/off toggle drawn as a sprite and ring with its tag to the right; each touch inside its
     * box flips b, which other code reads directly.
     */
    class Button {
        int r = (int)RBUT;
        float x, y;
        String tag;
        boolean b;
        int num;

        public Button(float x, float y,boolean b,String tag,int num) {
            this.x = x;
            this.y = y;
            this.tag = tag;
            this.b = b;
            this.num = num;
        }

        public void go() {

            batch.begin();
            if (b == false) {
                off.setScale(r*2 / off.getHeight());
                off.setCenter(x, y);
                off.draw(batch);
            } else {
                // Integer arithmetic: r = 13 gives 26*5/4 = 32, so the "on" sprite is drawn about
                // 25% larger than the "off" one.
                on.setScale(r*2*5/4 / on.getHeight());
                on.setCenter(x, y);
                on.draw(batch);
            }
            batch.end();
            SB();
            circ(x, y, r/2*2,5f,.5f,.5f,.5f);
            SE();

            batch.begin();
            layout.setText(font, tag);
            float y;
            y = this.y + layout.height / 2f;
            font.draw(batch, tag, x + r + 20f, y);
            batch.end();


            if (Gdx.input.justTouched()) {
                // The hit box runs from x - r to x + layout.width + r, using the tag width just
                // measured, and r above and below the centre.
                if (mx > x - r&& mx < x + layout.width + r && my > this.y - r && my < this.y + r) {
                    b = !b;
                }
            }
        }
    }

    // t == 0 draws a filled circle, otherwise a ring of thickness t
    private void circ(float x, float y, float r, float t, float R, float G, float B) {
        shapeRenderer.setColor(R, G, B, 1f);
        if (t == 0) {
            shapeRenderer.circle(x, y, r);
        } else {
            // The ring is built from 72 segments of equal angle, each stretched 1.2 times its step
            // so neighbours overlap without gaps.
            int N = 72;
            float addAng = DR(360f / N);
            shapeRenderer.setColor(R, G, B, 1f);
            for (float i = 0f; i <= 2f * PI; i = i + addAng) {
                float x1 = (float) (x + r * Math.cos(i));
                float y1 = (float) (y + r * Math.sin(i));
                float x2 = (float) (x + r * Math.cos(i + 1.2f*addAng));
                float y2 = (float) (y + r * Math.sin(i + 1.2f*addAng));
                shapeRenderer.rectLine(x1, y1, x2, y2, t);
            }
        }
    }

    private void arc(float x, float y, float r, float start, float stop, float thick, float R, float G, float B) {
        float addAng = 0.08726646f;
        shapeRenderer.setColor(R, G, B, 1f);
        // Each segment overlaps the next by 20% and is clamped at stop, so the arc ends exactly at
        // stop.
        for (float i = start; i <= stop; i = i + addAng) {
            float j = i+1.2f*addAng;
            if (j > stop) j = stop;
            float x1 = (float) (x + r * Math.cos(i));
            float y1 = (float) (y + r * Math.sin(i));
            float x2 = (float) (x + r * Math.cos(j));
            float y2 = (float) (y + r * Math.sin(j));
            shapeRenderer.rectLine(x1, y1, x2, y2, thick);
        }
    }
    private void ellipse(float x, float y, float a, float b, float thick, float R, float G, float B) {
        // Same segment method as circ, with 30 steps, where a and b are the horizontal and
        // vertical radii.
        int N = 30;
        float addAng = (float) (2d*Math.PI / N);
        shapeRenderer.setColor(R, G, B, 1f);
        for (float i = 0f; i < 2f * Math.PI; i = i + addAng) {
            float x1 = (float) (x + a * Math.cos(i));
            float y1 = (float) (y + b * Math.sin(i));
            float x2 = (float) (x + a * Math.cos(i + 1.2f*addAng));
            float y2 = (float) (y + b * Math.sin(i + 1.2f*addAng));
            shapeRenderer.rectLine(x1, y1, x2, y2, thick);
        }
    }

    // t == 0 draws a filled rectangle, otherwise an outline of thickness t
    private void rect(float x, float y, float w, float h, float t, float R, float G, float B) {
        shapeRenderer.setColor(R, G, B, 1f);
        if (t == 0) {
            shapeRenderer.rect(x, y, w, h);
        } else {
            shapeRenderer.rectLine(x, y, x + w, y, t);
            shapeRenderer.rectLine(x, y, x, y + h, t);
            shapeRenderer.rectLine(x, y + h, x + w, y + h, t);
            shapeRenderer.rectLine(x + w, y + h, x + w, y, t);
            // Corner circles fill the gaps where the four thick edges meet.
            shapeRenderer.circle(x, y, t/2);
            shapeRenderer.circle(x+w, y, t/2);
            shapeRenderer.circle(x, y+h, t/2);
            shapeRenderer.circle(x+w, y + h, t/2);
        }
    }

        private float f(double val) {
        return (float) val;
    }


    @Override
    public void dispose() {
        batch.dispose();
        // img holds the question texture at this point; the compass and reset textures are reached
        // through their sprites.
        img.dispose();
        compass.getTexture().dispose();
        resetImg.getTexture().dispose();
        for (Texture t : new Texture[]{bb1, bb2, bb3, bb4, bb5}) t.dispose();
        for (BitmapFont f : new BitmapFont[]{font, creditFont, vecFontFont, vecFontFont2}) f.dispose();
        shapeRenderer.dispose();
    }

    private void credit() {
        // Draws one line of small text centred near the bottom edge.
        batch.begin();
        String tagLine = "2017 Sam Sample, sam.sample@mail.example";
        layout.setText(creditFont, tagLine);
        float x = MIDX-layout.width/2;
        float y = layout.height+15f;
        creditFont.draw(batch,tagLine,x,y);
        batch.end();
    }
}
