package collect;

public interface Attribute {
}
