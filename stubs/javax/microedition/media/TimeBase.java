/*
 * Stand-in for the JSR-135 TimeBase, which MicroEmulator lacks: a clock that players may share.
 */
package javax.microedition.media;

public interface TimeBase
{
    long getTime();
}
