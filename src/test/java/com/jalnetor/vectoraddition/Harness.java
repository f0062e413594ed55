package com.jalnetor.vectoraddition;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessNativesLoader;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Runs vectoraddition as the launcher does, create() and then render() once a frame, with the real
 * fonts and images, on stand-ins for the 1920 x 1080 window, its GL (shaders compile and link,
 * every other call does nothing) and the pointer. Positions are world coordinates.
 */
class Harness {
    final vectoraddition app = new vectoraddition();
    /** every string the fonts drew in the last frame */
    final List<String> shown = new ArrayList<String>();
    /** textures made on the GL so far */
    int textures;
    private int x, y;
    private boolean touched, justTouched;

    Harness() {
        // The native library must be loaded before create() reads the font and image files.
        HeadlessNativesLoader.load();
        Gdx.files = new HeadlessFiles();
        Gdx.app = standIn(Application.class, (name, a) -> null);
        // Any glGen* or glCreate* call returns handle 1, and compile and link status queries write
        // 1 into the buffer, so shader programs report success; glGenTexture calls are also
        // counted into textures.
        Gdx.gl = Gdx.gl20 = standIn(GL20.class, (name, a) -> {
            if (name.equals("glGenTexture")) textures++;
            if (name.startsWith("glCreate") || name.startsWith("glGen")) return 1;
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                    && ((Integer) a[1] == GL20.GL_COMPILE_STATUS || (Integer) a[1] == GL20.GL_LINK_STATUS)) {
                ((IntBuffer) a[2]).put(0, 1);
            }
            return null;
        });
        Gdx.graphics = standIn(Graphics.class, (name, a) ->
                name.equals("getWidth") ? (Object) 1920 : name.equals("getHeight") ? 1080 : null);
        // World y grows upward while input y grows down from the top, so getY answers 1080 - y;
        // world y 1020 reads as 60.
        Gdx.input = standIn(Input.class, (name, a) -> name.equals("getX") ? (Object) x : name.equals("getY") ? 1080 - y
                : name.equals("isTouched") ? touched : name.equals("justTouched") ? justTouched : null);
        app.create();
        // Fonts are swapped only after create(), which is what assigns them; each name must match
        // a declared field of the app or record throws.
        for (String name : new String[]{"font", "creditFont", "vecFontFont", "vecFontFont2"}) record(name);
        frame();
    }

    /**
     * Each proxy passes the method name and arguments to answer, and equals compares identity. A
     * null answer for a primitive return type becomes that type's zero or false, read from a new
     * one-element array, so unboxing never meets null.
     */
    private static <T> T standIn(Class<T> type, BiFunction<String, Object[], Object> answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getName().equals("equals")) return p == a[0];
            Object r = answer.apply(m.getName(), a);
            Class<?> c = m.getReturnType();
            if (r != null || !c.isPrimitive() || c == void.class) return r;
            return Array.get(Array.newInstance(c, 1), 0);
        }));
    }

    private void record(String name) {
        try {
            Field f = vectoraddition.class.getDeclaredField(name);
            f.setAccessible(true);
            BitmapFont font = (BitmapFont) f.get(app);
            // The replacement shares the old font's data and regions, so it draws the same glyphs;
            // only this four-argument draw overload is recorded.
            f.set(app, new BitmapFont(font.getData(), font.getRegions(), font.usesIntegerPositions()) {
                @Override
                public GlyphLayout draw(Batch batch, CharSequence str, float x, float y) {
                    shown.add(str.toString());
                    return super.draw(batch, str, x, y);
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    void frame() {
        shown.clear();
        app.render();
        justTouched = false;
    }

    void press(float x, float y) {
        touched = justTouched = true;
        moveTo(x, y);
    }

    void moveTo(float x, float y) {
        // Input reports whole pixels, so positions are rounded; 1100.4 becomes 1100.
        this.x = Math.round(x);
        this.y = Math.round(y);
        frame();
    }

    void release() {
        touched = false;
        frame();
    }

    void drag(float x1, float y1, float x2, float y2) {
        press(x1, y1);
        moveTo(x2, y2);
        release();
    }

    /** A tap, then frames until the button pulses are over. */
    void tap(float x, float y) {
        press(x, y);
        release();
        for (int i = 0; i < 10; i++) frame();
    }
}
