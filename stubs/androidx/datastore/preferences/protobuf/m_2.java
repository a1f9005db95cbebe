// Stand-in for a datastore protobuf exception: a plain exception with a message or a cause.
package androidx.datastore.preferences.protobuf;

public class m_2 extends Exception {
    public m_2(String message) {
        super(message);
    }

    public m_2(Throwable cause) {
        super(cause);
    }
}
