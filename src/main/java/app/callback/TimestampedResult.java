/*
 * AutoValue value type implementing ScrollToEndTask with capture data, a number and a timestamp;
 * AutoValue generates the concrete subclass with equals and hashCode.
 */
package app.callback;

import camera.CaptureData;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TimestampedResult implements ScrollToEndTask {

    @Override
    public abstract CaptureData getCaptureData();

    @Override
    public abstract int getNumber();

    @Override
    public abstract long getTimestamp();
}
