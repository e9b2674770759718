/*
 * Multi-purpose holder whose type tag decides what root and secondary mean. Type 1 holds a list
 * with a BillingResult, type 2 two HashMaps, type 3 SVG-style path text, and types 4 and 5 views
 * of a LinearLayout row. For type 3, toPath splits the stored text into command letters and number
 * groups, feeds each group to applyPathSegment to build an android Path, and caches that Path in
 * secondary so later calls only copy it.
 */
package billing;

import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.spark.chat.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.util.ViewFinder;
import j1.BaseBinding;
import app.svga.mapping.PathCommands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public final class ViewHolderBinding implements BaseBinding {
    public final int type;
    public final Object root;
    public Object secondary;

    public static ViewHolderBinding bindLayout(View rootView) {
        // The same LinearLayout serves as both root and secondary.
        return new ViewHolderBinding(4, (LinearLayout) rootView, (LinearLayout) rootView);
    }

    public static ViewHolderBinding bindTitle(View rootView) {
        View view = ViewFinder.findRequiredView(R.id.tv_title, rootView);
        // A missing tv_title child ends in a NullPointerException naming the resource, not in a
        // null field.
        if (view != null) {
            return new ViewHolderBinding(5, (LinearLayout) rootView, (TextView) view);
        }
        String resourceName = rootView.getResources().getResourceName(R.id.tv_title);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final LinearLayout getRoot() {
        // Every type returns root cast to LinearLayout, so on a type 1, 2 or 3 instance the cast
        // throws ClassCastException.
        switch (this.type) {
            case 4:
                return (LinearLayout) this.root;
            default:
                return (LinearLayout) this.root;
        }
    }

    public ViewHolderBinding(int type, Object root, Object secondary) {
        this.type = type;
        this.root = root;
        this.secondary = secondary;
    }

    /**
     * Reads up to six numbers by position, skipping empty tokens and ignoring any past the sixth,
     * then applies the command. Uppercase letters use the absolute Path calls and lowercase
     * letters the relative ones. Values not supplied stay 0, so "L" followed by "5" draws a line
     * to (5,0).
     */
    public static void applyPathSegment(Path path, String command, StringTokenizer stringTokenizer) {
        float fX = 0.0f;
        float fY = 0.0f;
        float c1X = 0.0f;
        float c1Y = 0.0f;
        float c2X = 0.0f;
        float c2Y = 0.0f;
        int index = 0;
        try {
            while (stringTokenizer.hasMoreTokens()) {
                String token = stringTokenizer.nextToken();
                Intrinsics.checkNotNullExpressionValue(token, "s");
                if (token.length() != 0) {
                    if (index == 0) {
                        fX = Float.parseFloat(token);
                    }
                    if (index == 1) {
                        fY = Float.parseFloat(token);
                    }
                    if (index == 2) {
                        c1X = Float.parseFloat(token);
                    }
                    if (index == 3) {
                        c1Y = Float.parseFloat(token);
                    }
                    if (index == 4) {
                        c2X = Float.parseFloat(token);
                    }
                    if (index == 5) {
                        c2Y = Float.parseFloat(token);
                    }
                    index++;
                }
            }
        } catch (Exception ignored) {
            // a malformed value ends the reading; the values read so far are still applied
        }
        PointF pathPoint = new PointF(0.0f, 0.0f);
        if (Intrinsics.areEqual(command, "M")) {
            path.moveTo(fX, fY);
            pathPoint = new PointF(fX, fY);
        } else if (Intrinsics.areEqual(command, "m")) {
            path.rMoveTo(fX, fY);
            pathPoint = new PointF(fX + 0.0f, fY + 0.0f);
        }
        if (Intrinsics.areEqual(command, "L")) {
            path.lineTo(fX, fY);
        } else if (Intrinsics.areEqual(command, "l")) {
            path.rLineTo(fX, fY);
        }
        if (Intrinsics.areEqual(command, "C")) {
            path.cubicTo(fX, fY, c1X, c1Y, c2X, c2Y);
        } else if (Intrinsics.areEqual(command, "c")) {
            path.rCubicTo(fX, fY, c1X, c1Y, c2X, c2Y);
        }
        if (Intrinsics.areEqual(command, "Q")) {
            path.quadTo(fX, fY, c1X, c1Y);
        } else if (Intrinsics.areEqual(command, "q")) {
            path.rQuadTo(fX, fY, c1X, c1Y);
        }
        // H and V take their single coordinate from the first number read, fX.
        if (Intrinsics.areEqual(command, "H")) {
            path.lineTo(fX, pathPoint.y);
        } else if (Intrinsics.areEqual(command, "h")) {
            path.rLineTo(fX, 0.0f);
        }
        if (Intrinsics.areEqual(command, "V")) {
            path.lineTo(pathPoint.x, fX);
        } else if (Intrinsics.areEqual(command, "v")) {
            path.rLineTo(0.0f, fX);
        }
        // Z and z both close the current contour and use no numbers.
        if (Intrinsics.areEqual(command, "Z")) {
            path.close();
        } else if (Intrinsics.areEqual(command, "z")) {
            path.close();
        }
    }

    public final void toPath(Path toPath) {
        Intrinsics.checkNotNullParameter(toPath, "toPath");
        // A cached Path from an earlier call is copied out without reparsing.
        Path path = (Path) this.secondary;
        if (path != null) {
            toPath.set(path);
            return;
        }
        Path parsedPath = new Path();
        // root must be a String, which only the type 3 constructor stores. With delimiters
        // returned, each command letter is its own token and the text between letters forms one
        // number group. For "M10 20L30 40" the tokens are M, "10 20", L and "30 40", which give
        // moveTo(10,20) and then lineTo(30,40).
        StringTokenizer stringTokenizer = new StringTokenizer((String) this.root, "MLHVCSQTAZmlhvcsqtaz", true);
        String command = "";
        while (stringTokenizer.hasMoreTokens()) {
            String token = stringTokenizer.nextToken();
            Intrinsics.checkNotNullExpressionValue(token, "segment");
            if (token.length() != 0) {
                if (PathCommands.commands.contains(token)) {
                    // Z and z carry no numbers, so they are applied as soon as the letter is seen;
                    // other letters only set command for the next number group.
                    if (Intrinsics.areEqual(token, "Z") || Intrinsics.areEqual(token, "z")) {
                        applyPathSegment(parsedPath, token, new StringTokenizer("", ""));
                    }
                    command = token;
                } else {
                    // Number groups are split on spaces; a group before any command letter is
                    // applied with an empty command, which matches no branch and adds nothing.
                    applyPathSegment(parsedPath, command, new StringTokenizer(token, " "));
                }
            }
        }
        this.secondary = parsedPath;
        toPath.set(parsedPath);
    }

    /**
     * Type 1 keeps the list in root and the result in secondary.
     */
    public ViewHolderBinding(BillingResult billingResult, ArrayList arrayList) {
        this.type = 1;
        this.root = arrayList;
        this.secondary = billingResult;
    }

    public ViewHolderBinding() {
        this.type = 2;
        this.root = new HashMap();
        this.secondary = new HashMap();
    }

    public ViewHolderBinding(String str) {
        this.type = 3;
        // Commas become spaces, so "10,20" splits into two numbers on the spaces that toPath uses.
        this.root = StringsKt.contains(str, ",", false) ? StringsKt.replace(str, ",", " ", false) : str;
    }
}
