/*
 * Holds 46 int ids as static fields and declares no methods. Each field is set once, when the
 * class initializes, from a call to NPFog.d on an integer constant.
 */
package app.resources;

import np.NPFog;

/**
 * Being abstract, the class can't be instantiated directly; its fields are read statically.
 */
public abstract class AttrIds {
    /**
     * Because each value comes from a method call, these fields are not compile-time constants.
     * Other classes don't inline them, and they can't serve as switch case labels. The first read
     * of any field initializes the class, which evaluates every initializer in declaration order.
     */
    public static final int idLowerA = NPFog.d(2067452659);
    public static final int idLowerB = NPFog.d(2067452652);
    public static final int idLowerC = NPFog.d(2067452653);
    public static final int idLowerD = NPFog.d(2067452654);
    public static final int idLowerE = NPFog.d(2067452655);
    public static final int idLowerF = NPFog.d(2067452648);
    public static final int idLowerG = NPFog.d(2067452649);
    public static final int idLowerH = NPFog.d(2067452650);
    public static final int idLowerI = NPFog.d(2067452651);
    public static final int idLowerJ = NPFog.d(2067452644);
    public static final int idLowerK = NPFog.d(2067452645);
    public static final int idLowerL = NPFog.d(2067452646);
    public static final int idLowerM = NPFog.d(2067452647);
    public static final int idLowerN = NPFog.d(2067452640);
    public static final int idLowerO = NPFog.d(2067452641);
    public static final int idLowerP = NPFog.d(2067452642);
    public static final int idLowerQ = NPFog.d(2067452643);
    public static final int idLowerR = NPFog.d(2067452636);
    public static final int idLowerS = NPFog.d(2067452637);
    public static final int idLowerT = NPFog.d(2067452638);
    public static final int idLowerU = NPFog.d(2067452639);
    public static final int idLowerV = NPFog.d(2067452632);
    public static final int idLowerW = NPFog.d(2067452633);
    public static final int idLowerX = NPFog.d(2067452634);
    public static final int idLowerY = NPFog.d(2067452635);
    public static final int idLowerZ = NPFog.d(2067452628);
    /**
     * The names run a to z in lower case and then A to T in upper case, and each is set from its
     * own constant.
     */
    public static final int idUpperA = NPFog.d(2067452629);
    public static final int idUpperB = NPFog.d(2067452630);
    public static final int idUpperC = NPFog.d(2067452631);
    public static final int idUpperD = NPFog.d(2067452624);
    public static final int idUpperE = NPFog.d(2067452625);
    public static final int idUpperF = NPFog.d(2067452626);
    public static final int idUpperG = NPFog.d(2067452627);
    public static final int idUpperH = NPFog.d(2067452047);
    public static final int idUpperI = NPFog.d(2067452040);
    public static final int idUpperJ = NPFog.d(2067452041);
    public static final int idUpperK = NPFog.d(2067452042);
    public static final int idUpperL = NPFog.d(2067452043);
    public static final int idUpperM = NPFog.d(2067452036);
    public static final int idUpperN = NPFog.d(2067452037);
    public static final int idUpperO = NPFog.d(2067452038);
    public static final int idUpperP = NPFog.d(2067452039);
    public static final int idUpperQ = NPFog.d(2067452032);
    public static final int idUpperR = NPFog.d(2067452035);
    public static final int idUpperS = NPFog.d(2067452028);
    public static final int idUpperT = NPFog.d(2067452029);
}
