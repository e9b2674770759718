/*
 * Carries five untyped values in public mutable fields, set in order by the constructor; readers
 * must cast each one to its real type.
 */
package app.ui.binding;

import j1.BaseBinding;

public final class ValueHolder implements BaseBinding {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;

    public ValueHolder(Object obj, Object obj1, Object obj2, Object obj3, Object obj4) {
        this.first = obj;
        this.second = obj1;
        this.third = obj2;
        this.fourth = obj3;
        this.fifth = obj4;
    }
}
