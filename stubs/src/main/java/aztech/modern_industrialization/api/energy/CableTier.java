// Stand-in for MI's CableTier: a registered voltage tier, ordered by EU/t.
package aztech.modern_industrialization.api.energy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public final class CableTier implements Comparable<CableTier> {
    private static final List<CableTier> TIERS = new ArrayList<>();
    public static final CableTier LV = new CableTier("LV", "lv", 32);
    public static final CableTier MV = new CableTier("MV", "mv", 128);
    public static final CableTier HV = new CableTier("HV", "hv", 512);
    public static final CableTier EV = new CableTier("EV", "ev", 2048);
    public static final CableTier SUPERCONDUCTOR = new CableTier("SC", "superconductor", 1 << 27);

    static {
        List.of(LV, MV, HV, EV, SUPERCONDUCTOR).forEach(CableTier::addTier);
    }

    public final String name;
    private final String shortEnglishName;
    private final long eu;

    public CableTier(String shortEnglishName, String name, long eu) {
        this.shortEnglishName = shortEnglishName;
        this.name = name;
        this.eu = eu;
    }

    public long getEu() {
        return eu;
    }

    /** A cable carries 8 amps of its voltage. */
    public long getMaxTransfer() {
        return eu * 8L;
    }

    public MutableComponent shortEnglishName() {
        return Component.literal(shortEnglishName);
    }

    public static List<CableTier> allTiers() {
        return TIERS.stream().sorted().toList();
    }

    public static void addTier(CableTier tier) {
        TIERS.add(tier);
    }

    @Override
    public int compareTo(CableTier other) {
        return Long.compare(eu, other.eu);
    }

    @Override
    public String toString() {
        return shortEnglishName;
    }
}
