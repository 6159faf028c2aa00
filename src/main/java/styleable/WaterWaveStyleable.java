package styleable;

/**
 * The attributes that WaterWaveAttrInit reads for a WaterWaveProgress, in the order of the indices
 * it reads them by: 0 wave height, 1 animation speed, 2 animation type, 3 title size, 4 centre text
 * colour, 5 front wave colour, 6 border width, 7 show wave, 8 show animation, 9 text colour,
 * 10 back wave colour, 11 border colour. Attr ids stay numbers here; layouts set none of them, so
 * every read gets its default.
 */
public final class WaterWaveStyleable {
    public static final int[] WaterWaveProgress = {
            0x7f040001, 0x7f040002, 0x7f040003, 0x7f040004, 0x7f040005, 0x7f040006,
            0x7f040007, 0x7f040008, 0x7f040009, 0x7f04000a, 0x7f04000b, 0x7f04000c
    };

    private WaterWaveStyleable() {
    }
}
