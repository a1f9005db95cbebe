// Stand-in for a Flutter view resource: type only.
package io.flutter.view;

public interface x_2 {
    void release();
}
