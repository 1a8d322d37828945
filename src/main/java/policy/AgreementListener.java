/*
 * Subtype of PolicyListener that adds no methods of its own.
 */
package policy;

public interface AgreementListener extends PolicyListener {
}
