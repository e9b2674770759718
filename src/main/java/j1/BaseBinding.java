package j1;

/**
 * A view binding: a holder of the views of one inflated layout, found by id. Bindings that the
 * screens reach by their root keep their own getRoot(); the base classes only bound their type.
 */
public interface BaseBinding {
}
