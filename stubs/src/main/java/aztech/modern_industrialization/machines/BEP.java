// Stand-in for MI's BEP: the block entity parameters a machine is built from (none needed here).
package aztech.modern_industrialization.machines;

public record BEP() {
}
