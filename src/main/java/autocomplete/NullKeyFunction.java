package autocomplete;

import wa.l_2;

import xa.p_2;

public final class NullKeyFunction extends p_2 implements l_2 {
    public static final NullKeyFunction INSTANCE = new NullKeyFunction();

    public NullKeyFunction() {
        super(1);
    }

    /**
     * Ignores its argument; holding no state, one shared instance serves every list.
     */
    @Override
    public final Void I(Object obj) {
        return null;
    }
}
