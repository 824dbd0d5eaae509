// Stand-in for MI's MIEnergyStorage: an EU storage that cables insert into and extract from.
package aztech.modern_industrialization.api.energy;

public interface MIEnergyStorage {
    long receive(long maxReceive, boolean simulate);

    long extract(long maxExtract, boolean simulate);

    boolean canReceive();
}
