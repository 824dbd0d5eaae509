// Stand-in for MI's CableTierHolder: something built for one cable tier.
package aztech.modern_industrialization.api.energy;

public interface CableTierHolder {
    CableTier getCableTier();
}
