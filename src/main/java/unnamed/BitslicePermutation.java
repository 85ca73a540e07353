package unnamed;

import com.google.android.gms.internal.zzbz;

/**
 * Each call rewrites many fields of the held state in place and leaves results only in that state,
 * so the object carries values from one call into the next. A second call starts from the first
 * call's output, not from a fresh state.
 */
public final class BitslicePermutation implements BlockCipher
{

  /**
   * This is the caller's object, stored by reference. Every assignment below changes what other
   * holders of the same instance see.
   */
  private final zzbz state;

  /**
   * The public constructor passes through here, so both ways of building an instance end up
   * holding the given state.
   */
  private BitslicePermutation(zzbz state)
  {
    this.state = state;
  }

  @Override
  public void processBlock(byte[] plainText, byte[] cipherText)
  {
    // The old aD must be read here, before line 25 replaces it. aF is scratch from this line until
    // line 22 folds it into F.
    state.aF ^= state.aD;             //   aF = aD   ^ aF
    // Worked example of the AND-NOT form used throughout: with ci = 1100 and aF = 1010, ci &~ aF =
    // 0100. Only bits set in ci and clear in aF remain.
    state.aF = state.ci &~ state.aF;  //   aF = ci  &~ aF
    state.aF ^= state.bK;             //   aF = bK   ^ aF
    // From here on every read of F sees this updated value. Lines 23 to 60 all depend on it.
    state.F ^= state.aF;              //    F = aF   ^  F
    // aF's earlier value has already gone into F, so aF can be reused as scratch here.
    state.aF = state.p  | state.F;    //   aF =  p   |  F
    // The incoming bK was consumed at line 21, so overwriting it here loses nothing.
    state.bK = state.al | state.F;    //   bK =  al  |  F
    // aD is overwritten after line 19 has used the incoming value.
    state.aD = state.F  & state.al;   //   aD =  F   & al
    state.s  = state.N  & state.aD;   //   s  =  N   & aD
    state.bZ = state.al ^ state.F;    //   bZ =  al  ^  F
    state.bX = state.N  &~ state.bZ;  //   bX =  N   &~ bZ
    state.bX = state.bK ^ state.bX;   //   bX = bK   ^ bX
    state.W  = state.N  & state.bZ;   //   W  =  N   & bZ
    state.W  = state.bZ ^ state.W;    //   W  = bZ   ^  W
    state.ce = state.N  &~ state.bZ;  //   ce =  N   &~ bZ
    state.aR = state.bZ ^ state.N;    //   aR = bZ   ^ N
    state.ag = state.N  &~ state.F;   //   ag =  N   &~ F
    state.cw = state.N  & state.F;    //   cw =  N   & F
    // This must run before line 37, because it needs the bK from line 24. Line 37 replaces it.
    state.cw = state.bK ^ state.cw;   //   cw = bK   ^ cw
    state.bK = state.N  & state.F;    //   bK =  N   & F
    // bK keeps this value, untouched, until line 271 reads it. A new write to bK anywhere in
    // between would change the result there.
    state.bK = state.aD ^ state.bK;   //   bK = aD   ^ bK
    state.aD = state.F  & state.p;    //   aD =  F   & p
    state.cx = state.al &~ state.F;   //   cx = al  &~ F
    state.cy = state.N  &~ state.cx;  //   cy =  N   &~ cx
    state.cz = state.cx | state.F;    //   cz =  cx  |  F
    state.cA = state.N  & state.cz;   //   cA =  N   & cz
    state.cA = state.cx ^ state.cA;   //   cA =  cx  ^ cA
    // This one mixes into the existing bR, so bR's prior contents still count.
    state.bR = state.cz ^ state.bR;   //   bR =  cz  ^ bR
    state.cz = state.N  & state.cz;   //   cz =  N   & cz
    state.cz = state.bZ ^ state.cz;   //   cz =  bZ  ^ cz
    // cx is reused in place. Line 42 has already taken the pre-mask cx into cz.
    state.cx = state.N  &~ state.cx;  //   cx =  N   &~ cx
    state.bZ = state.N  & state.F;    //   bZ =  N   & F
    state.bZ = state.al ^ state.bZ;   //   bZ =  al  ^ bZ
    state.cB = state.N  &~ state.F;   //   cB =  N   &~ F
    state.cC = state.F  &~ state.al;  //   cC =  F   &~ al
    // Because cC = F &~ al, this equals F & al. With F = 1100 and al = 1010: cC = 0100 and cD =
    // 1000, which is F & al.
    state.cD = state.F  &~ state.cC;  //   cD =  F   &~ cC
    state.cy = state.cD ^ state.cy;   //   cy =  cD  ^ cy
    // aH keeps this until line 127 masks it against V, which is only ready after line 126.
    state.aH = state.cD ^ state.aH;   //   aH =  cD  ^ aH
    state.cD = state.N  &~ state.cC;  //   cD =  N   &~ cC
    state.cD = state.cC ^ state.cD;   //   cD =  cC  ^ cD
    state.cB = state.cC ^ state.cB;   //   cB =  cC  ^ cB
    state.cE = state.N  &~ state.cC;  //   cE =  N   &~ cC
    state.cE = state.F  ^ state.cE;   //   cE =   F  ^ cE
    // cF is read next at line 288, after ad exists. The cC it uses here is the value before line
    // 291 rewrites cC.
    state.cF = state.cC ^ state.N;    //   cF =  cC  ^ N
    // This is the start of a second chain, built on bP. It must precede line 808, which updates y;
    // until then y still holds its incoming value here.
    state.bP = state.y  ^ state.bP;   //   bP =   y  ^ bP
    state.cG = state.bP & state.bT;   //   cG =  bP  & bT
    state.cG = state.ak ^ state.cG;   //   cG =  ak  ^ cG
    state.cG = state.O  &~ state.cG;  //   cG =  O   &~ cG
    state.cG = state.co ^ state.cG;   //   cG =  co  ^ cG
    state.bd = state.cG ^ state.bd;   //   bd =  cG  ^ bd
    // L first gets its new value here. Lines 112 to 116 use that updated L.
    state.L  = state.bd ^ state.L;    //    L =  bd  ^  L
    state.bq = state.bP ^ state.bq;   //   bq =  bP  ^ bq
    state.bq = state.O  &~ state.bq;  //   bq =  O   &~ bq
    state.bq = state.az ^ state.bq;   //   bq =  az  ^ bq
    // G is read here in its incoming form. It is only replaced at line 589.
    state.bq = state.bq &~ state.G;   //   bq = bq  &~ G
    state.z  = state.bP ^ state.z;    //    z =  bP  ^  z
    state.aZ = state.z  ^ state.aZ;   //   aZ =   z  ^ aZ
    state.bq = state.aZ ^ state.bq;   //   bq =  aZ  ^ bq
    state.aL = state.bq ^ state.aL;   //   aL =  bq  ^ aL
    // This clears from a the bits set in the incoming bz. bz is only replaced at line 340.
    state.a  = state.a &~ state.bz;   //    a = a  &~ bz
    state.cn = state.a  ^ state.cn;   //   cn =   a  ^ cn
    state.bf = state.cn ^ state.bf;   //   bf =  cn  ^ bf
    state.bf = state.ax &~ state.bf;  //   bf = ax  &~ bf
    state.bf = state.q  ^ state.bf;   //   bf =   q  ^ bf
    // Q is updated here, and lines 83 to 142 read this value. Line 692 updates Q again, so later
    // reads see the second value.
    state.Q  = state.bf ^ state.Q;    //    Q =  bf  ^  Q
    state.bf = state.bW ^ state.Q;    //   bf =  bW  ^  Q
    // Like most lines in this stretch, this reads Q and overwrites the field it masks. Each of
    // these fields is left with new contents.
    state.aC = state.Q  &~ state.aC;  //   aC =  Q  &~ aC
    state.bL = state.Q  & state.bL;   //   bL =  Q   & bL
    state.bL = state.bV ^ state.bL;   //   bL =  bV  ^ bL
    state.bL = state.A  &~ state.bL;  //   bL =  A  &~ bL
    state.bV = state.Q  &~ state.I;   //   bV =  Q  &~ I
    state.bV = state.n  ^ state.bV;   //   bV =   n  ^ bV
    state.bV = state.A  & state.bV;   //   bV =  A   & bV
    state.n  = state.Q  & state.Y;    //    n =  Q   & Y
    state.n  = state.ah ^ state.n;    //    n =  ah   ^  n
    state.bO = state.Q  & state.bO;   //   bO =  Q   & bO
    state.bO = state.A  & state.bO;   //   bO =  A   & bO
    state.bO = state.aC ^ state.bO;   //   bO =  aC  ^ bO
    state.bO = state.bu | state.bO;   //   bO = bu   |   bO
    state.aA = state.Q  & state.aA;   //   aA =  Q   & aA
    state.aA = state.bI ^ state.aA;   //   aA =  bI  ^ aA
    state.B  = state.Q  & state.B;    //    B =  Q   & B
    state.B  = state.A  &~ state.B;   //    B =  A  &~  B
    state.cj = state.Q  &~ state.cj;  //   cj =  Q  &~ cj
    state.cj = state.bW ^ state.cj;   //   cj =  bW  ^ cj
    state.cj = state.A  &~ state.cj;  //   cj =  A  &~ cj
    state.cj = state.aA ^ state.cj;   //   cj =  aA  ^ cj
    state.cj = state.bu | state.cj;   //   cj = bu   |  cj
    state.aa = state.Q  &~ state.aa;  //   aa =  Q  &~ aa
    state.aa = state.bH ^ state.aa;   //   aa =  bH  ^ aa
    state.bL = state.aa ^ state.bL;   //   bL =  aa  ^ bL
    state.cj = state.bL ^ state.cj;   //   cj =  bL  ^ cj
    // h takes its new value here. It feeds the five masks that follow and most of the lines from
    // 358 to 401.
    state.h  = state.cj ^ state.h;    //    h =  cj  ^  h
    // The aD from line 39 is consumed here.
    state.aD = state.h  &~ state.aD;  //   aD =  h  &~ aD
    state.cj = state.h  &~ state.L;   //   cj =  h  &~  L
    state.bL = state.L  | state.h;    //   bL =  L   |  h
    state.aa = state.bL &~ state.L;   //   aa = bL  &~  L
    state.bH = state.h  & state.L;    //   bH =  h   & L
    state.aA = state.L  &~ state.h;   //   aA =  L  &~ h
    state.aB = state.Q  & state.aB;   //   aB =  Q   & aB
    state.aB = state.bc ^ state.aB;   //   aB =  bc  ^ aB
    state.bV = state.aB ^ state.bV;   //   bV =  aB  ^ bV
    state.bV = state.bu | state.bV;   //   bV = bu   |  bV
    state.bg = state.Q  &~ state.bg;  //   bg =  Q  &~ bg
    state.bg = state.bm ^ state.bg;   //   bg =  bm  ^ bg
    state.bg = state.A  & state.bg;   //   bg =  A   & bg
    state.bg = state.n  ^ state.bg;   //   bg =   n  ^ bg
    state.bV = state.bg ^ state.bV;   //   bV =  bg  ^ bV
    // V must be final before line 127 and the V masks from 273 onward.
    state.V  = state.bV ^ state.V;    //    V =  bV  ^  V
    state.aH = state.V  &~ state.aH;  //   aH =  V  &~ aH
    state.ck = state.Q  & state.ck;   //   ck =  Q   & ck
    state.ck = state.J  ^ state.ck;   //   ck =   J  ^ ck
    state.ck = state.A  & state.ck;   //   ck =  A   & ck
    state.ck = state.bf ^ state.ck;   //   ck =  bf  ^ ck
    state.bM = state.Q  &~ state.bM;  //   bM =  Q  &~ bM
    state.bM = state.bo ^ state.bM;   //   bM =  bo  ^ bM
    state.av = state.Q  &~ state.av;  //   av =  Q  &~ av
    state.av = state.ar ^ state.av;   //   av =  ar  ^ av
    state.av = state.A  &~ state.av;  //   av =  A  &~ av
    state.av = state.bM ^ state.av;   //   av =  bM  ^ av
    state.av = state.av &~ state.bu;  //   av = av  &~ bu
    state.av = state.ck ^ state.av;   //   av =  ck  ^ av
    // cf absorbs av here. av is then free, and line 141 reuses it as cf | bE.
    state.cf = state.av ^ state.cf;   //   cf =  av  ^ cf
    state.av = state.cf | state.bE;   //   av =  cf  |  bE
    state.d  = state.d  &~ state.Q;   //    d =   d &~ Q
    state.d  = state.bI ^ state.d;    //    d =  bI   ^  d
    state.B  = state.d  ^ state.B;    //    B =   d  ^  B
    state.bO = state.B  ^ state.bO;   //   bO =   B  ^ bO
    state.v  = state.bO ^ state.v;    //    v =  bO   ^  v
    // This reads a after line 77 changed it. Line 467 reads that same a.
    state.t  = state.t  &~ state.a;   //    t =  t  &~  a
    state.t  = state.bn &~ state.t;   //    t = bn  &~  t
    state.t  = state.bB ^ state.t;    //    t =  bB   ^  t
    state.by = state.t  ^ state.by;   //   by =   t   ^ by
    // M is updated here. Every read of M up to line 396 sees this value. Line 765 updates M again.
    state.M  = state.by ^ state.M;    //    M =  by   ^  M
    state.by = state.M  &~ state.ao;  //   by =  M  &~ ao
    state.by = state.R  ^ state.by;   //   by =   R  ^ by
    // This must come before line 155, which overwrites by. This line needs the by from line 153.
    state.t  = state.by &~ state.ac;  //    t = by  &~ ac
    state.by = state.ac | state.by;   //   by =  ac  |  by
    state.bB = state.cb ^ state.M;    //   bB =  cb  ^  M
    state.bO = state.bB &~ state.ac;  //   bO = bB  &~ ac
    state.bh = state.bB ^ state.bh;   //   bh =  bB  ^ bh
    state.B  = state.bv ^ state.M;    //    B =  bv   ^  M
    state.B  = state.B  &~ state.ac;  //    B =   B &~ ac
    state.d  = state.M  & state.ci;   //    d =   M   & ci
    state.d  = state.R  ^ state.d;    //    d =   R   ^  d
    // This ORs into aK's incoming value instead of replacing it.
    state.aK = state.aK | state.M;    //   aK =  aK   |   M
    state.aK = state.r  ^ state.aK;   //   aK =   r   ^  aK
    state.bN = state.M  | state.bN;   //   bN =   M   |  bN
    state.bN = state.ba ^ state.bN;   //   bN =  ba   ^  bN
    state.bN = state.bC | state.bN;   //   bN =  bC   |  bN
    state.ba = state.af ^ state.M;    //   ba =  af   ^   M
    state.aW = state.ba ^ state.aW;   //   aW =  ba   ^  aW
    state.ba = state.M  &~ state.ci;  //   ba =   M  &~ ci
    state.ba = state.cb ^ state.ba;   //   ba =  cb   ^  ba
    state.aM = state.aM | state.M;    //   aM =  aM   |   M
    state.aM = state.aS ^ state.aM;   //   aM =  aS   ^  aM
    state.r  = state.aq | state.M;    //    r = aq    |    M
    state.r  = state.bC | state.r;    //    r = bC    |    r
    state.bI = state.M  & state.R;    //   bI =   M   &   R
    state.ck = state.bI &~ state.ac;  //   ck =  bI  &~ ac
    state.bM = state.M  & state.E;    //   bM =   M   &   E
    state.bM = state.E  ^ state.bM;   //   bM =  E    ^  bM
    state.bO = state.bM ^ state.bO;   //   bO =  bM   ^  bO
    state.bM = state.M  &~ state.aN;  //   bM =  M  &~ aN
    state.bM = state.R  ^ state.bM;   //   bM =   R  ^ bM
    state.t  = state.bM ^ state.t;    //    t =  bM   ^  t
    state.t  = state.ay | state.t;    //    t =  ay   |  t
    state.bQ = state.M  & state.bQ;   //   bQ =   M   & bQ
    state.bQ = state.bw ^ state.bQ;   //   bQ =  bw   ^ bQ
    state.bM = state.bD &~ state.M;   //   bM =  bD  &~ M
    state.bM = state.aO ^ state.bM;   //   bM =  aO   ^ bM
    state.bM = state.bM &~ state.bC;  //   bM = bM  &~ bC
    state.bM = state.bj ^ state.bM;   //   bM =  bj   ^ bM
    state.bM = state.ae &~ state.bM;  //   bM =  ae  &~ bM
    state.bM = state.aW ^ state.bM;   //   bM =  aW   ^ bM
    state.bi = state.bM ^ state.bi;   //   bi =  bM   ^  bi
    // bM is rebuilt here from M and E. The bM chain from lines 187 to 192 is already held in bi.
    state.bM = state.M  & state.E;    //   bM =   M   &   E
    state.bM = state.bM &~ state.ac;  //   bM = bM  &~ ac
    state.aW = state.M  &~ state.E;   //   aW =  M  &~  E
    state.aW = state.R  ^ state.aW;   //   aW =   R  ^ aW
    state.aW = state.aW &~ state.ac;  //   aW = aW  &~ ac
    state.aW = state.ba ^ state.aW;   //   aW =  ba   ^ aW
    state.aW = state.aW &~ state.ay;  //   aW = aW  &~ ay
    state.aW = state.d  ^ state.aW;   //   aW =   d  ^ aW
    state.aW = state.U  | state.aW;   //   aW =   U  |  aW
    state.d  = state.M  & state.bw;   //    d =   M   & bw
    state.r  = state.d  ^ state.r;    //    r =   d   ^  r
    state.r  = state.ae &  state.r;   //    r =  ae   & r
    state.d  = state.M  &~ state.ci;  //    d =   M  &~ ci
    state.d  = state.bJ ^ state.d;    //    d =  bJ   ^  d
    state.ba = state.ac | state.d;    //   ba =  ac   |   d
    state.bM = state.d  ^ state.bM;   //   bM =   d  ^  bM
    state.bU = state.bU | state.M;    //   bU =  bU   |   M
    state.bU = state.aJ ^ state.bU;   //   bU =  aJ   ^ bU
    state.bU = state.bU &~ state.bC;  //   bU = bU  &~ bC
    state.bU = state.aK ^ state.bU;   //   bU =  aK   ^ bU
    state.aK = state.M  & state.ci;   //   aK =   M   & ci
    state.aK = state.bJ ^ state.aK;   //   aK =  bJ   ^ aK
    state.B  = state.aK ^ state.B;    //    B =  aK   ^  B
    state.B  = state.ay | state.B;    //    B =  ay   |  B
    state.B  = state.bO ^ state.B;    //    B =  bO   ^  B
    state.B  = state.B  | state.U;    //    B =   B   |  U
    state.bO = state.M  & state.cb;   //   bO =   M   & cb
    state.bO = state.bJ ^ state.bO;   //   bO =  bJ   ^ bO
    state.an = state.M  & state.an;   //   an =   M   & an
    state.an = state.as ^ state.an;   //   an =  as   ^ an
    state.bN = state.an ^ state.bN;   //   bN =  an   ^ bN
    state.an = state.M  &~ state.bJ;  //   an =   M  &~ bJ
    state.an = state.cb ^ state.an;   //   an =  cb   ^ an
    state.bS = state.an ^ state.bS;   //   bS =  an   ^ bS
    state.ck = state.an ^ state.ck;   //   ck =  an   ^ ck
    state.ck = state.ck &~ state.ay;  //   ck = ck  &~ ay
    state.af = state.af | state.M;    //   af =  af   |   M
    state.af = state.as ^ state.af;   //   af =  as   ^ af
    state.af = state.bC | state.af;   //   af =  bC   |  af
    state.af = state.aM ^ state.af;   //   af =  aM   ^ af
    state.af = state.ae &  state.af;  //   af =  ae   & af
    state.af = state.bN ^ state.af;   //   af =  bN   ^ af
    // Z is updated once here and not read again in this method.
    state.Z  = state.af ^ state.Z;    //    Z =  af   ^  Z
    state.af = state.M  & state.E;    //   af =   M   &   E
    state.af = state.aN ^ state.af;   //   af =  aN   ^ af
    state.aN = state.ac &~ state.af;  //   aN =  ac  &~ af
    state.aN = state.an ^ state.aN;   //   aN =  an   ^ aN
    state.aN = state.aN &~ state.ay;  //   aN = aN  &~ ay
    state.aN = state.bM ^ state.aN;   //   aN =  bM   ^ aN
    state.aN = state.U  | state.aN;   //   aN =   U   | aN
    state.af = state.ac | state.af;   //   af =  ac   |  af
    state.af = state.bI ^ state.af;   //   af =  bI   ^ af
    state.af = state.ay | state.af;   //   af =  ay   |  af
    state.af = state.bS ^ state.af;   //   af =  bS   ^ af
    state.af = state.af &~ state.U;   //   af = af  &~ U
    state.bS = state.M  &~ state.ao;  //   bS =  M  &~ ao
    state.bS = state.ac | state.bS;   //   bS =  ac   | bS
    state.bS = state.bO ^ state.bS;   //   bS =  bO   ^ bS
    state.t  = state.bS ^ state.t;    //    t =  bS   ^  t
    state.aW = state.t  ^ state.aW;   //   aW =   t   ^ aW
    // j changes here. Lines 255 to 263 and the bl section from line 867 read this value.
    state.j  = state.aW ^ state.j;    //    j =  aW   ^  j
    state.aW = state.j  ^ state.bE;   //   aW =   j   ^ bE
    state.t  = state.aW &~ state.al;  //    t = aW  &~ al
    // Lines 257 and 259 compute the same value into bS and bI. Both are kept because each is later
    // changed in its own way (bS at 893, bI at 916).
    state.bS = state.bE &~ state.j;   //   bS =  bE  & ~j
    state.bO = state.bS &  state.al;  //   bO =  bS  & al
    state.bI = state.bE &~ state.j;   //   bI =  bE  & ~j
    // bM is rebuilt here. Its value from line 242 has been consumed by line 242's write into aN.
    state.bM = state.bE &  state.j;   //   bM =  bE  &     j
    state.bM = state.j  ^ state.bM;   //   bM =   j  ^  bM
    state.t  = state.bM ^ state.t;    //    t =  bM   ^ t
    state.t  = state.aL &~ state.t;   //    t =  aL  &~ t
    state.bD = state.M  &~ state.bD;  //   bD =  M  &~ bD
    state.bD = state.bw ^ state.bD;   //   bD =  bw   ^ bD
    state.bD = state.bC | state.bD;   //   bD =  bC   | bD
    state.bD = state.bQ ^ state.bD;   //   bD =  bQ   ^ bD
    state.bD = state.ae &~ state.bD;  //   bD =  ae  &~ bD
    state.bD = state.bU ^ state.bD;   //   bD =  bU   ^ bD
    // ad is updated here. Lines 271 to 326 depend on this value.
    state.ad = state.bD ^ state.ad;   //   ad =  bD   ^ ad
    // This reads the bK from line 38 and the ad from line 270.
    state.bK = state.bK &  state.ad;  //   bK =  bK   & ad
    state.bK = state.bX ^ state.bK;   //   bK =  bX   ^ bK
    state.bK = state.V  &~ state.bK;  //   bK =   V  &~ bK
    state.cx = state.ad |  state.cx;  //   cx =  ad   | cx
    state.cx = state.bX ^  state.cx;  //   cx =  bX   ^ cx
    state.aH = state.cx ^  state.aH;  //   aH =  cx   ^ aH
    state.ag = state.ag & ~state.ad;  //   ag =  ag  &~ ad
    state.ag = state.bR ^  state.ag;  //   ag =  bR   ^ ag
    state.ag = state.V  &  state.ag;  //   ag =   V   & ag
    state.cx = state.cy &  state.ad;  //   cx =  cy   & ad
    state.cx = state.ce ^  state.cx;  //   cx =  ce   ^ cx
    state.bK = state.cx ^  state.bK;  //   bK =  cx   ^ bK
    state.bK = state.aL &~ state.bK;  //   bK =  aL  &~ bK
    state.bK = state.aH ^  state.bK;  //   bK =  aH   ^ bK
    // aI gets its new value here. Lines 813 to 845 mask against it.
    state.aI = state.bK ^  state.aI;  //   aI =  bK   ^ aI
    state.bK = state.ad &  state.bR;  //   bK =  ad   & bR
    state.bK = state.al ^  state.bK;  //   bK =  al   ^ bK
    state.cF = state.ad & ~state.cF;  //   cF =  ad  &~ cF
    state.cF = state.i  ^  state.cF;  //   cF =  i    ^ cF
    state.cF = state.V  & ~state.cF;  //   cF =  V   &~ cF
    state.cC = state.cC &  state.ad;  //   cC =  cC   & ad
    state.cC = state.cA ^  state.cC;  //   cC =  cA   ^ cC
    state.cC = state.V  & ~state.cC;  //   cC =  V   &~ cC
    state.cC = state.bK ^  state.cC;  //   cC =  bK   ^ cC
    state.bK = state.cB &  state.ad;  //   bK =  cB   & ad
    state.bK = state.cD ^  state.bK;  //   bK =  cD   ^ bK
    state.bK = state.V  &  state.bK;  //   bK =   V   & bK
    state.cD = state.ad |  state.al;  //   cD =  ad   | al
    state.cD = state.aR ^  state.cD;  //   cD =  aR   ^ cD
    state.cA = state.ad & ~state.aR;  //   cA =  ad  &~ aR
    state.cA = state.bZ ^  state.cA;  //   cA =  bZ   ^ cA
    state.cA = state.V  &  state.cA;  //   cA =   V   & cA
    state.cA = state.cD ^  state.cA;  //   cA =  cD   ^ cA
    state.cE = state.cE & ~state.ad;  //   cE =  cE  &~ ad
    state.cE = state.bR ^  state.cE;  //   cE =  bR   ^ cE
    state.cy = state.ad & ~state.cy;  //   cy =  ad  &~ cy
    state.cy = state.al ^  state.cy;  //   cy =  al   ^ cy
    state.cF = state.cy ^  state.cF;  //   cF =  cy   ^ cF
    state.cF = state.aL &~ state.cF;  //   cF =  aL  &~ cF
    state.cF = state.cA ^  state.cF;  //   cF =  cA   ^ cF
    // This reads ae before line 628 overwrites it.
    state.cF = state.cF ^  state.ae;  //   cF =  cF   ^ ae
    state.cw = state.ad & ~state.cw;  //   cw =  ad  &~ cw
    state.cw = state.aR ^  state.cw;  //   cw =  aR   ^ cw
    state.ag = state.cw ^  state.ag;  //   ag =  cw   ^ ag
    state.s  = state.s  &  state.ad;  //   s  =  s    & ad
    state.s  = state.W  ^  state.s;   //   s  =  W    ^ s
    // s is rebuilt from its line-26 value ANDed with ad.
    state.bK = state.s  ^  state.bK;  //   bK =  s    ^ bK
    state.bK = state.aL &~ state.bK;  //   bK =  aL  &~ bK
    state.bK = state.cC ^  state.bK;  //   bK =  cC   ^ bK
    state.k  = state.bK ^  state.k;   //    k =  bK   ^ k
    state.cB = state.cB &  state.ad;  //   cB =  cB   & ad
    state.cB = state.cz ^  state.cB;  //   cB =  cz   ^ cB
    state.cB = state.V  & ~state.cB;  //   cB =   V  &~ cB
    state.cB = state.cE ^  state.cB;  //   cB =  cE   ^ cB
    state.cB = state.aL &  state.cB;  //   cB =  aL   & cB
    state.cB = state.ag ^  state.cB;  //   cB =  ag   ^ cB
    // bu takes this value. The bu reads at lines 695 and 994 to 1014 see it.
    state.bu = state.cB ^  state.bu;  //   bu =  cB   ^ bu
    state.aS = state.M  &~ state.aS;  //   aS =  M  &~  aS
    state.aS = state.aq ^  state.aS;  //   aS =  aq   ^ aS
    state.aS = state.aS &~ state.bC;  //   aS = aS  &~ bC
    state.aq = state.M  &~ state.E;   //   aq =  M  &~  E
    state.aq = state.bJ ^  state.aq;  //   aq =  bJ   ^ aq
    state.aq = state.aq &  state.ac;  //   aq = aq   & ac
    state.aq = state.bB ^  state.aq;  //   aq =  bB   ^ aq
    state.bB = state.M  &~ state.ci;  //   bB =  M  &~ ci
    state.bB = state.bv ^  state.bB;  //   bB =  bv   ^ bB
    state.ba = state.bB ^  state.ba;  //   ba =  bB   ^ ba
    state.ck = state.ba ^  state.ck;  //   ck =  ba   ^ ck
    state.af = state.ck ^  state.af;  //   af =  ck   ^ af
    // bz is only updated here, so lines 632 to 805 use this value.
    state.bz = state.af ^  state.bz;  //   bz =  af   ^ bz
    state.bv = state.M  &  state.bv;  //   bv =  M    & bv
    state.bv = state.E  ^  state.bv;  //   bv =  E    ^ bv
    state.bv = state.ac |  state.bv;  //   bv =  ac   | bv
    state.bv = state.d  ^  state.bv;  //   bv =   d   ^ bv
    state.bv = state.bv &~ state.ay;  //   bv = bv  &~ ay
    state.bv = state.aq ^  state.bv;  //   bv =  aq   ^ bv
    state.aN = state.bv ^  state.aN;  //   aN =  bv   ^ aN
    // br is updated here. Lines 349 and 350 read the new value.
    state.br = state.aN ^  state.br;  //   br =  aN   ^ br
    state.aN = state.br |  state.H;   //   aN =  br   |  H
    state.bv = state.bY &~ state.br;  //   bv =  bY  &~ br
    state.ao = state.M  &~ state.ao;  //   ao =  M  &~  ao
    state.ao = state.bx ^  state.ao;  //   ao =  bx   ^ ao
    state.by = state.ao ^  state.by;   //   by =  ao   ^ by
    state.by = state.ay |  state.by;   //   by =  ay   | by
    state.by = state.bh ^  state.by;   //   by =  bh   ^ by
    state.B  = state.by ^  state.B;    //    B =  by   ^  B
    // aj is updated here. Nearly every line from 358 to 395 reads this value.
    state.aj = state.B  ^  state.aj;   //   aj =   B   ^ aj
    state.B  = state.aj &~ state.h;    //    B =  aj  &~ h
    state.by = state.aj &  state.h;    //   by =  aj   &  h
    state.by = state.L  ^  state.by;   //   by =   L   ^ by
    state.bh = state.aj &  state.bH;   //   bh =  aj   & bH
    state.ao = state.aj &  state.h;    //   ao =  aj   &  h
    state.ao = state.bL ^  state.ao;   //   ao =  bL   ^ ao
    state.bx = state.F  &~ state.aj;   //   bx =   F  &~ aj
    state.aq = state.aj &~ state.p;    //   aq =  aj  &~ p
    state.d  = state.aj &  state.aA;   //    d =  aj   &  aA
    state.d  = state.bH ^  state.d;    //    d =  bH   ^  d
    state.af = state.aj &~ state.h;    //   af =  aj  &~ h
    state.af = state.bH ^  state.af;   //   af =  bH   ^ af
    state.ck = state.aj &~ state.L;    //   ck =  aj  &~ L
    state.ck = state.bL ^  state.ck;   //   ck =  bL   ^ ck
    state.ba = state.aa ^  state.aj;   //   ba =  aa   ^ aj
    state.bB = state.aj |  state.F;    //   bB =  aj   |  F
    // (aj | F) &~ F equals aj &~ F. With aj = 0110 and F = 0011: bB = 0111, so bJ = 0100.
    state.bJ = state.bB &~ state.F;    //   bJ =  bB  &~ F
    state.cB = state.p  |  state.bB;   //   cB =  p    | bB
    state.ag = state.bB &~ state.p;    //   ag =  bB  &~ p
    state.cE = state.aj &  state.F;    //   cE =  aj   &  F
    state.cz = state.F  &~ state.cE;   //   cz =   F  &~ cE
    state.bK = state.cz &~ state.p;    //   bK =  cz  &~ p
    state.cC = state.p  |  state.cz;   //   cC =  p    | cz
    state.s  = state.bL ^  state.aj;   //   s  =  bL   ^ aj
    state.W  = state.aj &  state.h;    //   W  =  aj   &  h
    state.cw = state.aj ^  state.F;    //   cw =  aj   ^   F
    state.aR = state.aj &~ state.bH;   //   aR =  aj  &~ bH
    state.aR = state.h  ^  state.aR;   //   aR =   h   ^ aR
    state.aa = state.aj &~ state.aa;   //   aa =  aj  &~ aa
    state.aa = state.L  ^  state.aa;   //   aa =   L   ^ aa
    state.cA = state.aj &  state.aA;   //   cA =  aj   & aA
    state.cA = state.h  ^  state.cA;   //   cA =   h   ^ cA
    state.cy = state.aj &~ state.F;    //   cy =  aj  &~ F
    state.cy = state.cy &~ state.p;    //   cy = cy  &~ p
    state.bR = state.aj &  state.cj;   //   bR =  aj   & cj
    state.bR = state.bH ^  state.bR;   //   bR =  bH   ^ bR
    state.cD = state.aj &  state.h;    //   cD =  aj   &  h
    state.cD = state.bH ^  state.cD;   //   cD =  bH   ^ cD
    state.bH = state.M  &~ state.E;    //   bH =  M  &~  E
    state.bH = state.bj ^  state.bH;   //   bH =  bj   ^ bH
    state.aS = state.bH ^  state.aS;   //   aS =  bH   ^ aS
    state.r  = state.aS ^  state.r;    //    r =  aS   ^  r
    // D is updated here and used as a mask from lines 401 to 456.
    state.D  = state.r  ^  state.D;    //    D =   r   ^  D
    state.r  = state.D  &~ state.h;    //    r =   D  &~  h
    state.r  = state.by ^  state.r;    //    r =  by   ^  r
    state.cA = state.cA &~ state.D;    //   cA = cA  &~ D
    state.cA = state.s  ^  state.cA;   //   cA =  s    ^ cA
    state.s  = state.bh &~ state.D;    //    s = bh  &~ D
    state.s  = state.L  ^  state.s;    //    s =  L    ^ s
    state.s  = state.s  &~ state.ab;   //    s =  s   &~ ab
    state.bR = state.bR &~ state.D;    //   bR = bR  &~ D
    state.bR = state.W  ^  state.bR;   //   bR =  W    ^ bR
    state.bL = state.bL |  state.D;    //   bL =  bL   | D
    state.bL = state.ao ^  state.bL;   //   bL =  ao   ^ bL
    state.bL = state.bL &~ state.ab;   //   bL = bL  &~ ab
    state.ao = state.cD &~ state.D;    //   ao = cD  &~ D
    state.ao = state.aA ^  state.ao;   //   ao =  aA   ^ ao
    state.ao = state.ao &~ state.ab;   //   ao = ao  &~ ab
    state.aA = state.cj &~ state.D;    //   aA = cj  &~ D
    state.aA = state.cD ^  state.aA;   //   aA =  cD   ^ aA
    state.aA = state.aA &~ state.ab;   //   aA = aA  &~ ab
    state.aA = state.bR ^  state.aA;   //   aA =  bR   ^ aA
    state.aA = state.T  &~ state.aA;   //   aA =  T   &~ aA
    state.bR = state.D  &~ state.h;    //   bR =  D &~  h
    state.bR = state.cj ^  state.bR;   //   bR =  cj   ^ bR
    state.cj = state.d  &~ state.D;    //   cj =  d &~  D
    state.cj = state.aa ^  state.cj;   //   cj =  aa   ^ cj
    state.ao = state.cj ^  state.ao;   //   ao =  cj   ^ ao
    state.ao = state.T  &~ state.ao;   //   ao =  T   &~ ao
    state.cj = state.v  &~ state.D;    //   cj =  v  &~ D
    state.aa = state.D  |  state.ba;   //   aa =  D    | ba
    state.aa = state.aa &~ state.ab;   //   aa = aa  &~ ab
    state.ck = state.ck |  state.D;    //   ck =  ck   |  D
    state.ck = state.af ^  state.ck;   //   ck =  af   ^ ck
    state.ck = state.ab |  state.ck;   //   ck =  ab   | ck
    state.ck = state.r  ^  state.ck;   //   ck =   r   ^ ck
    state.aA = state.ck ^  state.aA;   //   aA =  ck   ^ aA
    // c takes its new value here and is not read again in this method.
    state.c  = state.aA ^  state.c;    //    c =  aA   ^  c
    state.aA = state.D  &  state.B;    //   aA =  D    &  B
    state.aA = state.aA &~ state.ab;   //   aA = aA  &~ ab
    state.aA = state.bR ^  state.aA;   //   aA =  bR   ^ aA
    state.aA = state.T  &~ state.aA;   //   aA =  T   &~ aA
    state.bR = state.aR &~ state.D;    //   bR = aR  &~ D
    state.bR = state.by ^  state.bR;   //   bR =  by   ^ bR
    state.aa = state.bR ^  state.aa;   //   aa =  bR   ^ aa
    state.ao = state.aa ^  state.ao;   //   ao =  aa   ^ ao
    state.cd = state.ao ^  state.cd;   //   cd =  ao   ^ cd
    state.bh = state.D  &~ state.bh;   //   bh =  D &~ bh
    state.bh = state.aR ^  state.bh;   //   bh =  aR   ^ bh
    state.s  = state.bh ^  state.s;    //    s =  bh   ^  s
    state.ba = state.D  &~ state.ba;   //   ba =  D &~ ba
    state.ba = state.by ^  state.ba;   //   ba =  by   ^ ba
    state.bL = state.ba ^  state.bL;   //   bL =  ba   ^ bL
    state.bL = state.T  &~ state.bL;   //   bL =  T  &~  bL
    state.bL = state.s  ^  state.bL;   //   bL =   s   ^ bL
    state.e  = state.bL ^  state.e;    //    e =  bL   ^  e
    state.B  = state.D  &  state.B;    //    B =  D    &  B
    state.B  = state.d  ^  state.B;    //    B =   d   ^  B
    state.B  = state.ab |  state.B;    //    B =  ab   |  B
    state.B  = state.cA ^  state.B;    //    B =  cA   ^  B
    state.aA = state.B  ^  state.aA;   //   aA =   B   ^ aA
    // w is updated here. Lines 460 to 466 derive six fields from cF and w.
    state.w  = state.aA ^  state.w;    //    w =  aA   ^  w
    state.aA = state.cF |  state.w;    //   aA =  cF   |  w
    state.B  = state.cF ^  state.w;    //    B =  cF   ^  w
    state.cA = state.cF &~ state.w;    //   cA =  cF  &~ w
    state.d  = state.cA |  state.w;    //    d = cA    |  w
    state.bL = state.w  &~ state.cF;   //   bL =   w  &~ cF
    // Since bL = w &~ cF, this equals w & cF, the same value line 466 puts into ba.
    state.s  = state.w  &~ state.bL;   //    s =   w  &~ bL
    state.ba = state.w  &  state.cF;   //   ba =   w   & cF
    state.at = state.a  ^  state.at;   //   at =   a   ^ at
    state.bk = state.at ^  state.bk;   //   bk =  at   ^ bk
    state.bk = state.bn &~ state.bk;   //   bk =  bn  &~ bk
    state.bk = state.aQ ^  state.bk;   //   bk =  aQ   ^ bk
    state.aY = state.bk ^  state.aY;   //   aY =  bk   ^ aY
    // S changes here and is read until line 506. Lines 878 and 980 reuse S as scratch.
    state.S  = state.aY ^  state.S;    //    S =  aY   ^  S
    state.aY = state.S  &~ state.bC;   //   aY =   S  &~ bC
    state.bk = state.aY &~ state.bs;   //   bk = aY  &~ bs
    // This gives the same value that line 474 just wrote to bk. aY then changes again at line 483.
    state.aY = state.aY &~ state.bs;   //   aY = aY  &~ bs
    state.aQ = state.bC |  state.S;    //   aQ =  bC   |  S
    state.at = state.bs |  state.aQ;   //   at =  bs   | aQ
    state.at = state.aQ ^  state.at;   //   at =  aQ   ^ at
    state.aE = state.at ^  state.aE;   //   aE =  at   ^ aE
    state.aE = state.K  |  state.aE;   //   aE =   K   | aE
    state.at = state.aQ &~ state.bC;   //   at = aQ  &~ bC
    state.at = state.bs |  state.at;   //   at =  bs   | at
    state.aY = state.aQ ^  state.aY;   //   aY =  aQ   ^ aY
    state.aY = state.ae &~ state.aY;   //   aY =  ae  &~ aY
    state.aY = state.bC ^  state.aY;   //   aY =  bC   ^ aY
    state.cg = state.aY ^  state.cg;   //   cg =  aY   ^ cg
    state.cg = state.be |  state.cg;   //   cg =  be   | cg
    state.aY = state.bC &~ state.S;    //   aY =  bC  &~ S
    state.aV = state.aY ^  state.aV;   //   aV =  aY   ^ aV
    state.aV = state.ae &  state.aV;   //   aV =  ae   & aV
    state.aE = state.aV ^  state.aE;   //   aE =  aV   ^ aE
    state.aE = state.aE &~ state.be;   //   aE = aE  &~ be
    state.aV = state.aY &~ state.bs;   //   aV = aY  &~ bs
    state.aV = state.aV &~ state.ae;   //   aV = aV  &~ ae
    state.aV = state.K  | state.aV;    //   aV =  K    | aV
    state.aY = state.aY &~ state.bs;   //   aY = aY  &~ bs
    state.aY = state.aQ ^  state.aY;   //   aY =  aQ   ^ aY
    state.aX = state.aY ^  state.aX;   //   aX =  aY   ^ aX
    state.aX = state.K  | state.aX;    //   aX =   K   | aX
    state.aY = state.S  ^  state.bC;   //   aY =   S  ^  bC
    state.a  = state.bs |  state.aY;   //    a =  bs   | aY
    state.a  = state.aQ ^  state.a;    //    a =  aQ   ^  a
    state.by = state.ae &~ state.a;    //   by =  ae  &~ a
    state.bk = state.aY ^  state.bk;   //   bk =  aY   ^ bk
    state.bk = state.ae |  state.bk;   //   bk =  ae   | bk
    state.bh = state.S  &  state.bC;   //   bh =  S    & bC
    state.au = state.bh ^  state.au;   //   au =  bh   ^ au
    state.au = state.K  |  state.au;   //   au =   K   | au
    state.aR = state.bh &~ state.bs;   //   aR =  bh  &~ bs
    state.aR = state.aQ ^  state.aR;   //   aR =  aQ   ^ aR
    state.aR = state.K  |  state.aR;   //   aR =   K   | aR
    state.ao = state.bs |  state.bh;   //   ao =  bs   | bh
    state.ao = state.bh ^  state.ao;   //   ao =  bh   ^ ao
    state.ch = state.ao ^  state.ch;   //   ch =  ao   ^ ch
    state.ch = state.K  |  state.ch;   //   ch =   K   | ch
    state.ao = state.bh &  state.ae;   //   ao =  bh   & ae
    state.aa = state.bs |  state.bh;   //   aa =  bs   | bh
    state.aa = state.aY ^  state.aa;   //   aa =  aY   ^ aa
    state.ao = state.aa ^  state.ao;   //   ao =  aa   ^ ao
    state.aV = state.ao ^  state.aV;   //   aV =  ao   ^ aV
    state.ao = state.bC &~ state.bh;   //   ao =  bC  &~ bh
    state.aa = state.bs |  state.ao;   //   aa =  bs   | ao
    state.aa = state.ae &~ state.aa;   //   aa =  ae  &~ aa
    state.bR = state.bs |  state.ao;   //   bR =  bs   | ao
    state.bR = state.aQ ^  state.bR;   //   bR =  aQ   ^ bR
    state.aa = state.bR ^  state.aa;   //   aa =  bR   ^ aa
    state.aR = state.aa ^  state.aR;   //   aR =  aa   ^ aR
    state.aR = state.aR &~ state.be;   //   aR = aR  &~ be
    state.at = state.ao ^  state.at;   //   at =  ao   ^ at
    state.ca = state.at ^  state.ca;   //   ca =  at   ^ ca
    state.au = state.ca ^  state.au;   //   au =  ca   ^ au
    state.cg = state.au ^  state.cg;   //   cg =  au   ^ cg
    // x is updated here and drives the masks from lines 534 to 596.
    state.x  = state.cg ^  state.x;    //    x =  cg   ^  x
    state.cg = state.bJ ^  state.x;    //   cg =  bJ   ^  x
    state.au = state.p  |  state.cg;   //   au =  p    | cg
    state.ca = state.cg &  state.p;    //   ca =  cg   &  p
    state.ca = state.cg ^  state.ca;   //   ca =  cg   ^ ca
    state.ca = state.h  &~ state.ca;   //   ca =  h &~  ca
    state.cg = state.x  &~ state.cE;   //   cg =  x  &~ cE
    state.cg = state.bB ^  state.cg;   //   cg =  bB   ^ cg
    state.aq = state.cg ^  state.aq;   //   aq =  cg   ^ aq
    state.aq = state.h  &~ state.aq;   //   aq =  h &~  aq
    state.ao = state.x  &  state.cw;   //   ao =  x    & cw
    state.ao = state.bB ^  state.ao;   //   ao =  bB   ^ ao
    state.ao = state.p  |  state.ao;   //   ao =  p    | ao
    state.aa = state.x  &~ state.bB;   //   aa =  x  &~ bB
    state.aa = state.bx ^  state.aa;   //   aa =  bx   ^ aa
    state.au = state.aa ^  state.au;   //   au =  aa   ^ au
    state.au = state.h  &~ state.au;   //   au =  h &~  au
    state.aa = state.x  &  state.aj;   //   aa =  x    &  aj
    state.ao = state.aa ^  state.ao;   //   ao =  aa   ^ ao
    state.au = state.ao ^  state.au;   //   au =  ao   ^ au
    state.au = state.N  &  state.au;   //   au =  N    &  au
    state.ao = state.x  &~ state.cE;   //   ao =  x  &~ cE
    state.ao = state.bx ^  state.ao;   //   ao =  bx   ^ ao
    state.cy = state.ao ^  state.cy;   //   cy =  ao   ^ cy
    state.aq = state.cy ^  state.aq;   //   aq =  cy   ^ aq
    state.aq = state.N  &  state.aq;   //   aq =  N    &  aq
    state.cy = state.x  &  state.aj;   //   cy =  x    & aj
    state.cy = state.F  ^  state.cy;   //   cy =  F    ^ cy
    state.bK = state.cy ^  state.bK;   //   bK =  cy   ^ bK
    state.bK = state.h  &  state.bK;   //   bK =  h    & bK
    state.cy = state.x  &~ state.bB;   //   cy =  x  &~ bB
    state.cy = state.bJ ^  state.cy;   //   cy =  bJ   ^ cy
    state.bK = state.cy ^  state.bK;   //   bK =  cy   ^ bK
    state.bK = state.N  &~ state.bK;   //   bK =  N  &~ bK
    state.cw = state.x  &~ state.cw;   //   cw =  x  &~ cw
    state.cw = state.cE ^  state.cw;   //   cw =  cE   ^ cw
    state.ag = state.cw ^  state.ag;   //   ag =  cw   ^ ag
    state.cw = state.x  &  state.bB;   //   cw =  x    & bB
    state.cw = state.cz ^  state.cw;   //   cw =  cz   ^ cw
    state.cC = state.cw ^  state.cC;   //   cC =  cw   ^ cC
    state.cC = state.h  &  state.cC;   //   cC =  h    & cC
    state.aF = state.cw ^  state.aF;   //   aF =  cw   ^ aF
    state.aD = state.aF ^  state.aD;   //   aD =  aF   ^ aD
    state.bK = state.aD ^  state.bK;   //   bK =  aD   ^ bK
    state.bK = state.bK ^  state.bs;   //   bK =  bK   ^ bs
    state.aD = state.x  &  state.aj;   //   aD =  x    & aj
    state.aD = state.aj ^  state.aD;   //   aD =  aj   ^ aD
    state.aD = state.aD &  state.p;    //   aD = aD    & p
    state.aD = state.h  &~ state.aD;   //   aD =  h &~  aD
    state.aD = state.ag ^  state.aD;   //   aD =  ag   ^ aD
    state.ag = state.x  &~ state.bB;   //   ag =  x  &~ bB
    state.ag = state.bB ^  state.ag;   //   ag =  bB   ^ ag
    state.cB = state.ag ^  state.cB;   //   cB =  ag   ^ cB
    state.cB = state.h  &  state.cB;   //   cB =  h    & cB
    state.cB = state.N  &~ state.cB;   //   cB =  N  &~ cB
    state.cB = state.aD ^  state.cB;   //   cB =  aD   ^ cB
    // G is replaced here. Reads from line 590 on see the new G.
    state.G  = state.cB ^  state.G;    //    G =  cB   ^  G
    // Lines 590, 591 and 592 start three fields at the same G &~ cd. They diverge at lines 790,
    // 815 and 802.
    state.cB = state.G  &~ state.cd;   //   cB =  G  &~ cd
    state.aD = state.G  &~ state.cd;   //   aD =  G  &~ cd
    state.ag = state.G  &~ state.cd;   //   ag =  G  &~ cd
    state.bB = state.cd |  state.G;    //   bB = cd    |  G
    // (cd | G) ^ G equals cd &~ G. With cd = 1010 and G = 0110: 1110 ^ 0110 = 1000.
    state.bB = state.G  ^  state.bB;   //   bB =  G    ^ bB
    state.aF = state.cd |  state.G;    //   aF = cd    |  G
    state.cw = state.x  &~ state.aj;   //   cw =  x  &~ aj
    state.cw = state.bJ ^  state.cw;   //   cw =  bJ   ^ cw
    state.bJ = state.cw ^  state.p;    //   bJ =  cw   ^  p
    state.cC = state.bJ ^  state.cC;   //   cC =  bJ   ^ cC
    state.aq = state.cC ^  state.aq;   //   aq =  cC   ^ aq
    // Y takes its new value here, and lines 602 to 608 derive masks from Y and e.
    state.Y  = state.aq ^  state.Y;    //    Y =  aq   ^  Y
    state.aq = state.e  |  state.Y;    //   aq =   e   |  Y
    state.cC = state.Y  &  state.e;    //   cC =   Y   &  e
    state.bJ = state.Y  ^  state.e;    //   bJ =   Y   ^  e
    state.cz = state.e  &~ state.Y;    //   cz =  e  &~  Y
    // Since cz = e &~ Y, this equals e & Y, the same value as cC on line 603.
    state.cE = state.e  &~ state.cz;   //   cE =  e  &~ cz
    state.cy = state.Y  &~ state.e;    //   cy =  Y  &~  e
    state.ao = state.e  | state.cy;    //   ao =  e  | cy
    state.cw = state.p  |  state.cw;   //   cw =  p    | cw
    state.cw = state.cg ^  state.cw;   //   cw =  cg   ^ cw
    state.ca = state.cw ^  state.ca;   //   ca =  cw   ^ ca
    state.au = state.ca ^  state.au;   //   au =  ca   ^ au
    // ac is updated here, after all of its reads as a mask in lines 154 to 343.
    state.ac = state.au ^  state.ac;   //   ac =  au   ^ ac
    state.at = state.ae |  state.at;   //   at =  ae   | at
    state.at = state.a  ^  state.at;   //   at =  a    ^ at
    state.at = state.at &~ state.K;    //   at = at  &~ K
    state.bh = state.ae |  state.bh;   //   bh =  ae   | bh
    state.ch = state.bh ^  state.ch;   //   ch =  bh   ^ ch
    state.ch = state.be |  state.ch;   //   ch =  be   | ch
    state.ch = state.aV ^  state.ch;   //   ch =  aV    ^ ch
    // bn is updated here, and lines 622 to 859 depend on it.
    state.bn = state.ch ^  state.bn;   //   bn =  ch    ^ bn
    state.ch = state.bn &~ state.bE;   //   ch =  bn  &~ bE
    state.aV = state.ch &~ state.l;    //   aV = ch  &~ l
    state.aV = state.bn ^  state.aV;   //   aV =  bn   ^ aV
    state.bh = state.cf |  state.aV;   //   bh =  cf   | aV
    state.bh = state.bn ^  state.bh;   //   bh =  bn   ^ bh
    state.bh = state.P  |  state.bh;   //   bh =  P    | bh
    state.ae = state.ch &~ state.cf;   //   ae =  ch  &~ cf
    state.a  = state.ch &~ state.cf;   //    a =  ch  &~ cf
    state.cc = state.bn &~ state.cc;   //   cc =  bn  &~ cc
    state.cc = state.b  ^  state.cc;   //   cc =  b    ^ cc
    state.b  = state.bz &  state.cc;   //    b =  bz   & cc
    state.au = state.bn |  state.ap;   //   au =  bn   | ap
    state.au = state.au &~ state.bz;   //   au = au  &~ bz
    state.au = state.cc ^  state.au;   //   au =  cc   ^ au
    state.cc = state.bE &~ state.bn;   //   cc =  bE  &~ bn
    state.ca = state.cc &~ state.l;    //   ca = cc  &~ l
    state.cw = state.ca &~ state.cf;   //   cw = ca  &~ cf
    state.ca = state.cf |  state.ca;   //   ca =  cf   | ca
    state.bA = state.bn |  state.bA;   //   bA =  bn   | bA
    state.bA = state.am ^  state.bA;   //   bA =  am   ^ bA
    state.b  = state.bA ^  state.b;    //    b =  bA   ^  b
    state.bA = state.bE |  state.bn;   //   bA =  bE   | bn
    state.cg = state.l  |  state.bA;   //   cg =  l    | bA
    state.bx = state.cf |  state.bA;   //   bx =  cf   | bA
    state.bx = state.bA ^  state.bx;   //   bx =  bA   ^ bx
    state.aa = state.bA &~ state.l;    //   aa = bA  &~ l
    state.aa = state.bE ^  state.aa;   //   aa =  bE   ^ aa
    state.a  = state.aa ^  state.a;    //    a =  aa   ^  a
    state.a  = state.P  |  state.a;    //    a =  P   |   a
    state.aa = state.bA &~ state.l;    //   aa = bA  &~ l
    state.bR = state.bA &~ state.l;    //   bR = bA  &~ l
    state.aQ = state.bA &~ state.bn;   //   aQ = bA  &~ bn
    state.ck = state.l  | state.aQ;    //   ck =  l   | aQ
    state.ck = state.ch ^  state.ck;   //   ck =  ch   ^ ck
    state.r  = state.bA &~ state.l;    //    r = bA  &~ l
    state.r  = state.cf |  state.r;    //    r = cf    |  r
    state.cm = state.bn &  state.cm;   //   cm =  bn   & cm
    state.cm = state.bz &~ state.cm;   //   cm =  bz  &~ cm
    state.af = state.bE &  state.bn;   //   af =  bE   &  bn
    state.cD = state.af &~ state.l;    //   cD =  af  &~ l
    state.cD = state.bn ^  state.cD;   //   cD =  bn   ^ cD
    state.W  = state.cf |  state.cD;   //   W  =  cf   | cD
    state.cD = state.cD &  state.cf;   //   cD =  cD   & cf
    state.cD = state.bn ^  state.cD;   //   cD =  bn   ^ cD
    state.cD = state.P  |  state.cD;   //   cD =  P    | cD
    state.aS = state.bn &~ state.af;   //   aS =  bn  &~ af
    state.bH = state.l  | state.aS;    //   bH =  l   | aS
    state.bH = state.bA ^  state.bH;   //   bH =  bA   ^ bH
    state.ca = state.bH ^  state.ca;   //   ca =  bH   ^ ca
    state.bh = state.ca ^  state.bh;   //   bh =  ca   ^ bh
    state.bR = state.aS ^  state.bR;   //   bR =  aS   ^ bR
    state.av = state.bR ^  state.av;   //   av =  bR   ^ av
    state.av = state.av &~ state.P;    //   av = av  &~ P
    state.av = state.bx ^  state.av;   //   av =  bx   ^ av
    state.av = state.bi &~ state.av;   //   av =  bi  &~ av
    state.cw = state.af ^  state.cw;   //   cw =  af   ^ cw
    state.bx = state.af &~ state.l;    //   bx =  af  &~ l
    state.bx = state.cc ^  state.bx;   //   bx =  cc   ^ bx
    state.cc = state.l  |  state.bn;   //   cc =  l   | bn
    state.cc = state.bA ^  state.cc;   //   cc =  bA   ^ cc
    state.cc = state.cf &~ state.cc;   //   cc =  cf  &~ cc
    state.cc = state.bn ^  state.cc;   //   cc =  bn   ^ cc
    state.cc = state.cc &~ state.P;    //   cc = cc  &~ P
    state.g  = state.g  &~ state.bn;   //   g  =  g  &~ bn
    state.aw = state.bn &  state.aw;   //   aw =  bn   & aw
    state.aw = state.aU ^  state.aw;   //   aw =  aU   ^ aw
    state.aw = state.bz &  state.aw;   //   aw =  bz   & aw
    state.aw = state.cu ^  state.aw;   //   aw =  cu   ^ aw
    state.aw = state.cf |  state.aw;   //   aw =  cf   | aw
    state.aw = state.b  ^  state.aw;   //   aw =   b   ^ aw
    // Q changes a second time here. Reads from line 693 on use this value, not the one from line
    // 82.
    state.Q  = state.aw ^  state.Q;    //    Q =  aw   ^  Q
    state.aw = state.Q  &~ state.cE;   //   aw =  Q  &~ cE
    state.aw = state.Y  ^  state.aw;   //   aw =   Y   ^ aw
    state.aw = state.bu |  state.aw;   //   aw =  bu   | aw
    state.b  = state.Q  &~ state.cy;   //    b =  Q  &~ cy
    state.cu = state.bE ^  state.bn;   //   cu =  bE   ^ bn
    state.aU = state.cu &~ state.l;    //   aU = cu  &~ l
    state.aU = state.af ^  state.aU;   //   aU =  af   ^ aU
    state.W  = state.aU ^  state.W;    //    W =  aU   ^  W
    state.cD = state.W  ^  state.cD;   //   cD =   W  ^ cD
    state.cg = state.cu ^  state.cg;   //   cg =  cu   ^ cg
    state.r  = state.cg ^  state.r;    //    r =  cg   ^  r
    state.a  = state.r  ^  state.a;    //    a =   r   ^  a
    state.av = state.a  ^  state.av;   //   av =   a   ^ av
    state.o  = state.av ^  state.o;    //    o =  av   ^  o
    state.av = state.o  & state.cF;    //   av =   o   & cF
    state.av = state.cF ^  state.av;   //   av =  cF   ^ av
    state.a  = state.aA ^  state.o;    //    a =  aA   ^  o
    state.r  = state.o  & state.cF;    //    r =   o   & cF
    state.r  = state.w  ^  state.r;    //    r =   w   ^  r
    state.cg = state.o  & state.bL;    //   cg =   o   & bL
    state.W  = state.o  &~ state.cF;   //   W  =   o  &~ cF
    state.W  = state.cF ^  state.W;    //   W  =  cF   ^ W
    state.aU = state.o  & state.w;     //   aU =   o   & w
    state.aU = state.bL ^  state.aU;   //   aU =  bL   ^ aU
    state.af = state.o  & state.cA;    //   af =   o   & cA
    state.af = state.d  ^  state.af;   //   af =   d   ^ af
    state.d  = state.o  & state.d;     //    d =   o   & d
    state.d  = state.ba ^  state.d;    //    d =  ba    ^ d
    state.bA = state.o  &~ state.B;    //   bA =   o  &~ B
    state.bA = state.bL ^  state.bA;   //   bA =  bL   ^ bA
    state.bR = state.o  &~ state.cF;   //   bR =   o  &~ cF
    state.bR = state.w  ^  state.bR;   //   bR =   w   ^ bR
    state.aS = state.o  &~ state.cF;   //   aS =   o  &~ cF
    state.aS = state.cA ^  state.aS;   //   aS =  cA   ^ aS
    state.ca = state.o  & state.B;     //   ca =   o   & B
    state.ca = state.B  ^  state.ca;   //   ca =   B   ^ ca
    state.bH = state.o  &~ state.aA;   //   bH =   o  &~ aA
    state.bH = state.ba ^  state.bH;   //   bH =  ba   ^ bH
    state.ba = state.o  & state.cF;    //   ba =   o   & cF
    state.ba = state.cA ^  state.ba;   //   ba =  cA   ^ ba
    state.cA = state.cu &~ state.l;    //   cA = cu  &~ l
    state.cA = state.ch ^  state.cA;   //   cA =  ch   ^ cA
    state.ae = state.cA ^  state.ae;   //   ae =  cA   ^ ae
    state.ae = state.ae &~ state.P;    //   ae = ae  &~ P
    state.ae = state.bi &~ state.ae;   //   ae =  bi  &~ ae
    state.cA = state.cf |  state.cu;   //   cA =  cf   | cu
    state.cA = state.aV ^  state.cA;   //   cA =  aV   ^ cA
    state.cA = state.cA &~ state.P;    //   cA = cA  &~ P
    state.cA = state.cw ^  state.cA;   //   cA =  cw   ^ cA
    state.cA = state.bi &  state.cA;   //   cA =  bi   & cA
    state.cA = state.bh ^  state.cA;   //   cA =  bh   ^ cA
    state.bb = state.cA ^  state.bb;   //   bb =  cA   ^ bb
    state.aa = state.cu ^  state.aa;   //   aa =  cu   ^ aa
    state.aa = state.cf |  state.aa;   //   aa =  cf   | aa
    state.aa = state.ck ^  state.aa;   //   aa =  ck   ^ aa
    state.cc = state.aa ^  state.cc;   //   cc =  aa   ^ cc
    state.ae = state.cc ^  state.ae;   //   ae =  cc   ^ ae
    // K is updated here, after its last use as a mask at line 616.
    state.K  = state.ae ^  state.K;    //    K =  ae   ^  K
    state.cq = state.cq &~ state.bn;   //   cq =  cq &~ bn
    state.aP = state.bn &  state.aP;   //   aP =  bn   & aP
    state.aP = state.bz &  state.aP;   //   aP =  bz   & aP
    state.bp = state.bn &~ state.bp;   //   bp =  bn  &~ bp
    state.bp = state.cv ^  state.bp;   //   bp =  cv   ^ bp
    state.bp = state.bz &  state.bp;   //   bp =  bz   & bp
    state.bp = state.g  ^  state.bp;   //   bp =  g    ^ bp
    state.bp = state.cf |  state.bp;   //   bp =  cf   | bp
    state.cr = state.bn &  state.cr;   //   cr =  bn   & cr
    state.cr = state.aT ^  state.cr;   //   cr =  aT   ^ cr
    state.cr = state.bz &  state.cr;   //   cr =  bz   & cr
    state.cr = state.cq ^  state.cr;   //   cr =  cq   ^ cr
    state.cr = state.cf |  state.cr;   //   cr =  cf   | cr
    state.cr = state.au ^  state.cr;   //   cr =  au   ^ cr
    // M changes a second time here. It is not read again in this method.
    state.M  = state.cr ^  state.M;    //    M =  cr   ^  M
    state.cr = state.cf |  state.bn;   //   cr =  cf   | bn
    state.cr = state.bx ^  state.cr;   //   cr =  bx   ^ cr
    state.cr = state.P  |  state.cr;   //   cr =  P    | cr
    state.cs = state.bn &~ state.cs;   //   cs =  bn  &~ cs
    state.cs = state.ai ^  state.cs;   //   cs =  ai   ^ cs
    state.ai = state.l  |  state.bn;   //   ai =  l   | bn
    state.ai = state.cf |  state.ai;   //   ai =  cf   | ai
    state.ai = state.aQ ^  state.ai;   //   ai =  aQ   ^ ai
    state.cr = state.ai ^  state.cr;   //   cr =  ai   ^ cr
    state.cr = state.bi &~ state.cr;   //   cr =  bi  &~ cr
    state.cr = state.cD ^  state.cr;   //   cr =  cD   ^ cr
    // ay is updated here, and lines 778 to 851 mix it with G and cd.
    state.ay = state.cr ^  state.ay;   //   ay =  cr   ^ ay
    state.cr = state.G  |  state.ay;   //   cr =  G    | ay
    // cD and cr start from the same cd | cr. cr then goes on through lines 781 and 809.
    state.cD = state.cd |  state.cr;   //   cD =  cd   | cr
    state.cr = state.cd |  state.cr;   //   cr =  cd   | cr
    state.cr = state.ay ^  state.cr;   //   cr =  ay   ^ cr
    state.ai = state.ay ^  state.G;    //   ai =  ay   ^ G
    state.aQ = state.cd |  state.ai;   //   aQ = cd    |  ai
    state.bx = state.ai &~ state.cd;   //   bx =  ai  &~ cd
    state.au = state.ai ^  state.cd;   //   au =  ai   ^ cd
    state.cq = state.G  &~ state.ay;   //   cq =  G  &~ ay
    state.aT = state.G  &~ state.cq;   //   aT =  G  &~ cq
    state.aT = state.cd |  state.aT;   //   aT = cd    |  aT
    state.aT = state.cq ^  state.aT;   //   aT =  cq   ^ aT
    state.cB = state.cq ^  state.cB;   //   cB =  cq   ^ cB
    state.bx = state.cq ^  state.bx;   //   bx =  cq   ^ bx
    state.g  = state.ay &  state.G;    //   g  =  ay   & G
    state.g  = state.g  ^  state.cd;   //   g  =   g   ^ cd
    state.cv = state.ay &~ state.G;    //   cv =  ay  &~ G
    state.ae = state.G  | state.cv;    //   ae =   G  | cv
    state.aQ = state.ae ^  state.aQ;   //   aQ =  ae   ^ aQ
    state.ae = state.ae &~ state.cd;   //   ae = ae  &~ cd
    state.ae = state.ay ^  state.ae;   //   ae =  ay   ^ ae
    state.cc = state.cd |  state.cv;   //   cc =  cd   | cv
    state.cc = state.ai ^  state.cc;   //   cc =  ai   ^ cc
    state.ai = state.cv &~ state.cd;   //   ai =  cv  &~ cd
    state.ag = state.cv ^  state.ag;   //   ag =  cv   ^  ag
    state.cp = state.bn &~ state.cp;   //   cp =  bn  &~ cp
    state.cp = state.bY ^  state.cp;   //   cp =  bY   ^ cp
    state.cp = state.bz &~ state.cp;   //   cp =  bz  &~ cp
    state.cp = state.cs ^  state.cp;   //   cp =  cs   ^ cp
    state.bp = state.cp ^  state.bp;   //   bp =  cp   ^ bp
    // y changes here. Every y read from line 809 on sees this value.
    state.y  = state.bp ^  state.y;    //    y =  bp   ^  y
    state.cr = state.cr &~ state.y;    //   cr =  cr &~  y
    state.cr = state.au ^  state.cr;   //   cr =  au   ^ cr
    state.bp = state.bB &  state.y;    //   bp =  bB   &  y
    state.bp = state.aF ^  state.bp;   //   bp =  aF   ^ bp
    state.bp = state.aI &~ state.bp;   //   bp =  aI  &~ bp
    state.ae = state.y  |  state.ae;   //   ae =   y   | ae
    state.aD = state.y  &~ state.aD;   //   aD =   y  &~ aD
    state.aD = state.aQ ^  state.aD;   //   aD =  aQ   ^ aD
    state.bB = state.bB &  state.y;    //   bB =  bB   &  y
    state.bB = state.cD ^  state.bB;   //   bB =  cD   ^ bB
    state.bp = state.bB ^  state.bp;   //   bp =  bB   ^ bp
    state.bB = state.cq &~ state.y;    //   bB =  cq  &~  y
    state.bB = state.cq ^  state.bB;   //   bB =  cq   ^ bB
    state.bB = state.aI &~ state.bB;   //   bB =  aI  &~ bB
    state.bB = state.aD ^  state.bB;   //   bB =  aD   ^ bB
    state.cc = state.y  &~ state.cc;   //   cc =   y  &~ cc
    state.cc = state.au ^  state.cc;   //   cc =  au   ^ cc
    state.aF = state.y  &~ state.aF;   //   aF =   y  &~ aF
    state.aF = state.bx ^  state.aF;   //   aF =  bx   ^ aF
    state.aF = state.aI &~ state.aF;   //   aF =  aI  &~ aF
    state.aF = state.ae ^  state.aF;   //   aF =  ae   ^ aF
    state.cq = state.y  &~ state.cq;   //   cq =   y  &~ cq
    state.cq = state.ay ^  state.cq;   //   cq =  ay   ^ cq
    state.cq = state.aI &~ state.cq;   //   cq =  aI  &~ cq
    state.cq = state.cr ^  state.cq;   //   cq =  cr   ^ cq
    state.aT = state.aT ^  state.y;    //   aT =  aT   ^  y
    state.cr = state.y  &~ state.g;    //   cr =   y  &~  g
    state.cr = state.ay ^  state.cr;   //   cr =  ay   ^ cr
    state.cr = state.cr &  state.aI;   //   cr =  cr   & aI
    state.cr = state.aT ^  state.cr;   //   cr =  aT   ^ cr
    state.g  = state.y  |  state.g;    //   g  =   y   |  g
    state.g  = state.au ^  state.g;    //   g  =  au   ^  g
    state.g  = state.aI &~ state.g;    //   g  =  aI  &~  g
    state.au = state.G  | state.y;     //   au =   G  |  y
    state.ag = state.ag &  state.y;    //   ag =  ag   &  y
    state.ag = state.cB ^  state.ag;   //   ag =  cB   ^ ag
    state.ag = state.aI &~ state.ag;   //   ag =  aI  &~ ag
    state.ag = state.cc ^  state.ag;   //   ag =  cc   ^ ag
    state.cc = state.y  &~ state.G;    //   cc =  y  &~  G
    state.ai = state.ai &  state.y;    //   ai =  ai   &   y
    state.ai = state.G  ^  state.ai;   //   ai =   G   ^ ai
    state.g  = state.ai ^  state.g;    //   g  =  ai   ^  g
    state.ai = state.y  &~ state.G;    //   ai =  y  &~  G
    state.ct = state.bn &  state.ct;   //   ct =  bn   & ct
    state.ct = state.bG ^  state.ct;   //   ct =  bG   ^ ct
    state.aP = state.ct ^  state.aP;   //   aP =  ct   ^ aP
    state.aP = state.aP &~ state.cf;   //   aP = aP  &~ cf
    state.am = state.bn &~ state.am;   //   am =  bn  &~ am
    state.am = state.cl ^  state.am;   //   am =  cl   ^ am
    state.cm = state.am ^  state.cm;   //   cm =  am   ^ cm
    state.aP = state.cm ^  state.aP;   //   aP =  cm   ^ aP
    state.aP = state.aP ^  state.S;    //   aP =  aP   ^ S
    state.bs = state.S  &~ state.bs;   //   bs =   S  &~ bs
    state.bs = state.aY ^  state.bs;   //   bs =  aY   ^ bs
    state.bk = state.bs ^  state.bk;   //   bk =  bs   ^ bk
    state.at = state.bk ^  state.at;   //   at =  bk   ^ at
    state.aR = state.at ^  state.aR;   //   aR =  at   ^ aR
    // bl is updated here, and lines 867 to 1013 branch from bl and j.
    state.bl = state.aR ^  state.bl;   //   bl =  aR   ^  bl
    state.aR = state.j  &~ state.bl;   //   aR =  j  &~  bl
    state.at = state.bE &  state.aR;   //   at =  bE   & aR
    state.bk = state.bl &  state.j;    //   bk =  bl   & j
    state.aY = state.bE &  state.bk;   //   aY =  bE   & bk
    state.aY = state.aR ^  state.aY;   //   aY =  aR   ^ aY
    state.aY = state.al |  state.aY;   //   aY =  al   | aY
    state.aR = state.j  |  state.bl;   //   aR =   j   |  bl
    state.aR = state.bE &~ state.aR;   //   aR =  bE  &~ aR
    state.aR = state.aR &  state.al;   //   aR = aR    & al
    state.aR = state.aW ^  state.aR;   //   aR =  aW   ^ aR
    state.aW = state.bl &~ state.j;    //   aW =  bl  &~ j
    state.S  = state.bE &  state.aW;   //   S  =  bE   & aW
    state.S  = state.aW ^  state.S;    //   S  =  aW   ^  S
    state.S  = state.S  &  state.al;   //   S  =  S    & al
    state.at = state.aW ^  state.at;   //   at =  aW   ^ at
    state.cm = state.al |  state.at;   //   cm =  al   | at
    state.at = state.at &  state.al;   //   at = at    & al
    state.aW = state.j  |  state.aW;   //   aW =   j   |  aW
    state.am = state.bE &  state.aW;   //   am =  bE   & aW
    state.am = state.bk ^  state.am;   //   am =  bk   ^ am
    state.at = state.am ^  state.at;   //   at =  am   ^ at
    state.aW = state.aW ^  state.bE;   //   aW =  aW   ^ bE
    state.aW = state.al &  state.aW;   //   aW =  al   & aW
    state.aW = state.bM ^  state.aW;   //   aW =  bM   ^ aW
    state.aW = state.aL &~ state.aW;   //   aW =  aL  &~ aW
    state.bM = state.bl &~ state.al;   //   bM =  bl  &~ al
    state.bM = state.bS ^  state.bM;   //   bM =  bS   ^ bM
    state.bM = state.aL &~ state.bM;   //   bM =  aL  &~ bM
    state.bM = state.at ^  state.bM;   //   bM =  at   ^ bM
    state.bM = state.bM &~ state.bi;   //   bM = bM  &~ bi
    state.at = state.bl ^  state.j;    //   at =  bl   ^ j
    state.bO = state.at ^  state.bO;   //   bO =  at   ^ bO
    state.bO = state.aL &  state.bO;   //   bO =  aL   & bO
    state.bO = state.aR ^  state.bO;   //   bO =  aR   ^ bO
    state.aR = state.bE &~ state.at;   //   aR =  bE  &~ at
    state.aR = state.j  ^  state.aR;   //   aR =   j   ^ aR
    state.bS = state.al |  state.aR;   //   bS =  al   | aR
    state.aR = state.al |  state.aR;   //   aR =  al   | aR
    state.am = state.bE &~ state.at;   //   am =  bE  &~ at
    state.am = state.bl ^  state.am;   //   am =  bl   ^ am
    state.aR = state.am ^  state.aR;   //   aR =  am   ^ aR
    state.aR = state.aL &~ state.aR;   //   aR =  aL  &~ aR
    state.aR = state.cm ^  state.aR;   //   aR =  cm   ^ aR
    state.aR = state.aR &~ state.bi;   //   aR = aR  &~ bi
    state.cm = state.bE &~ state.at;   //   cm =  bE  &~ at
    state.cm = state.al |  state.cm;   //   cm =  al   | cm
    state.bk = state.bE &~ state.bl;   //   bk =  bE  &~ bl
    state.bk = state.at ^  state.bk;   //   bk =  at   ^ bk
    state.bk = state.bk ^  state.al;   //   bk =  bk   ^ al
    state.bI = state.bl ^  state.bI;   //   bI =  bl   ^ bI
    state.aY = state.bI ^  state.aY;   //   aY =  bI   ^ aY
    state.t  = state.aY ^  state.t;    //    t =  aY   ^  t
    state.aR = state.t  ^  state.aR;   //   aR =   t   ^ aR
    // E is updated here, after all of its reads from line 178 onward.
    state.E  = state.aR ^  state.E;    //    E =  aR   ^  E
    state.r  = state.r  &~ state.E;    //    r =   r  &~ E
    state.aR = state.aL &  state.bI;   //   aR =  aL   & bI
    state.aR = state.bk ^  state.aR;   //   aR =  bk   ^ aR
    state.bM = state.aR ^  state.bM;   //   bM =  aR   ^ bM
    // O is updated here, after line 65 and line 70 have read its incoming value.
    state.O  = state.bM ^  state.O;    //    O =  bM   ^  O
    state.bM = state.O  ^  state.y;    //   bM =   O   ^  y
    state.aR = state.G  | state.O;     //   aR =   G   | O
    state.aR = state.bM ^  state.aR;   //   aR =  bM   ^ aR
    state.bk = state.O  &~ state.y;    //   bk =  O  &~  y
    state.t  = state.bk &~ state.G;    //    t = bk  &~ G
    state.aY = state.bk &~ state.G;    //   aY = bk  &~ G
    state.cl = state.y  | state.bk;    //   cl =  y   | bk
    state.ct = state.cl &~ state.G;    //   ct = cl  &~ G
    state.bG = state.cl &~ state.G;    //   bG = cl  &~ G
    state.bG = state.y  ^  state.bG;   //   bG =  y   ^ bG
    state.ai = state.bk ^  state.ai;   //   ai =  bk   ^ ai
    state.cB = state.bk &~ state.G;    //   cB = bk  &~ G
    state.cB = state.y  ^  state.cB;   //   cB =  y    ^ cB
    state.aT = state.O  |  state.y;    //   aT =  O    | y
    state.au = state.aT ^  state.au;   //   au =  aT   ^ au
    state.aT = state.O  &~ state.G;    //   aT =  O  &~ G
    state.ae = state.y  &~ state.O;    //   ae =  y  &~ O
    state.aY = state.ae ^  state.aY;   //   aY =  ae   ^ aY
    state.bx = state.y  &~ state.ae;   //   bx =  y  &~ ae
    state.ct = state.bx ^  state.ct;   //   ct =  bx   ^ ct
    state.aD = state.G  |  state.bx;   //   aD =  G    | bx
    state.aD = state.ae ^  state.aD;   //   aD =  ae   ^ aD
    state.cD = state.ae &~ state.G;    //   cD =  ae  &~ G
    state.cD = state.cl ^  state.cD;   //   cD =  cl   ^ cD
    state.cl = state.ae ^  state.G;    //   cl =  ae   ^ G
    state.aQ = state.O  &~ state.G;    //   aQ =  O  &~ G
    state.aQ = state.O  ^  state.aQ;   //   aQ =  O    ^ aQ
    state.cp = state.O  &  state.y;    //   cp =  O    & y
    state.cp = state.cp &~ state.G;    //   cp = cp  &~ G
    state.cp = state.bx ^  state.cp;   //   cp =  bx   ^ cp
    state.bS = state.bI ^  state.bS;   //   bS =  bI   ^ bS
    state.bS = state.aL &  state.bS;   //   bS =  aL   & bS
    state.cm = state.bI ^  state.cm;   //   cm =  bI   ^ cm
    state.bS = state.cm ^  state.bS;   //   bS =  cm   ^ bS
    state.bS = state.bS |  state.bi;   //   bS =  bS   | bi
    state.bS = state.bO ^  state.bS;   //   bS =  bO   ^ bS
    // m is updated once here and not read again in this method.
    state.m  = state.bS ^  state.m;    //    m =  bS   ^  m
    state.bS = state.bE &  state.bl;   //   bS =  bE   & bl
    state.bS = state.at ^  state.bS;   //   bS =  at   ^ bS
    state.at = state.al &  state.bS;   //   at =  al   & bS
    state.at = state.bI ^  state.at;   //   at =  bI   ^ at
    state.aW = state.at ^  state.aW;   //   aW =  at   ^ aW
    state.bS = state.al &~ state.bS;   //   bS =  al  &~ bS
    state.bS = state.am ^  state.bS;   //   bS =  am   ^ bS
    state.bS = state.aL &  state.bS;   //   bS =  aL   & bS
    state.bS = state.S  ^  state.bS;   //   bS =   S   ^ bS
    state.bS = state.bi |  state.bS;   //   bS =  bi   | bS
    state.bS = state.aW ^  state.bS;   //   bS =  aW   ^ bS
    // A is updated here. Its incoming value was read in lines 87 to 136.
    state.A  = state.bS ^  state.A;    //    A =  bS   ^  A
    state.bS = state.A  &  state.e;    //   bS =   A   &  e
    state.bS = state.e  ^  state.bS;   //   bS =   e   ^ bS
    state.bS = state.Q  &~ state.bS;   //   bS =  Q  &~  bS
    state.aW = state.A  &  state.cy;   //   aW =   A   & cy
    state.aW = state.e  ^  state.aW;   //   aW =   e   ^ aW
    state.S  = state.Q  &~ state.aW;   //   S  =  Q  &~  aW
    state.aW = state.Q  &~ state.aW;   //   aW =  Q  &~ aW
    state.am = state.e  ^  state.A;    //   am =   e   ^ A
    state.am = state.Q  &~ state.am;   //   am =  Q  &~ am
    state.at = state.A  &  state.bJ;   //   at =   A   & bJ
    state.at = state.bJ ^  state.at;   //   at =  bJ   ^ at
    state.bI = state.Q  &~ state.A;    //   bI =  Q  &~ A
    state.bO = state.A  &  state.e;    //   bO =   A   & e
    state.bO = state.cE ^  state.bO;   //   bO =  cE   ^ bO
    state.bO = state.Q  &~ state.bO;   //   bO =  Q  &~ bO
    state.cm = state.A  &~ state.cy;   //   cm =   A  &~ cy
    state.cm = state.cz ^  state.cm;   //   cm =  cz   ^ cm
    state.bI = state.cm ^  state.bI;   //   bI =  cm   ^ bI
    state.bS = state.cm ^  state.bS;   //   bS =  cm   ^ bS
    state.bS = state.bS &~ state.bu;   //   bS = bS  &~ bu
    state.cm = state.A  &~ state.e;    //   cm =   A  &~ e
    state.cm = state.cz ^  state.cm;   //   cm =  cz   ^ cm
    state.cm = state.Q  &  state.cm;   //   cm =  Q    & cm
    state.bx = state.A  &  state.cz;   //   bx =   A   & cz
    state.bx = state.cz ^  state.bx;   //   bx =  cz   ^ bx
    state.cs = state.A  &~ state.cz;   //   cs =   A  &~ cz
    state.cs = state.Y  ^  state.cs;   //   cs =   Y   ^ cs
    state.am = state.cs ^  state.am;   //   am =  cs   ^ am
    state.am = state.am &~ state.bu;   //   am = am  &~ bu
    state.aq = state.A  &~ state.aq;   //   aq =   A  &~ aq
    state.aq = state.aq &~ state.Q;    //   aq = aq  &~ Q
    state.aq = state.bu |  state.aq;   //   aq =  bu   | aq
    state.aq = state.bI ^  state.aq;   //   aq =  bI   ^ aq
    state.bI = state.A  &  state.Y;    //   bI =   A   & Y
    state.bI = state.cE ^  state.bI;   //   bI =  cE   ^ bI
    state.bI = state.Q  &~ state.bI;   //   bI =  Q  &~ bI
    state.cs = state.A  &  state.e;    //   cs =   A   & e
    state.cs = state.Q  &~ state.cs;   //   cs =  Q  &~ cs
    state.cs = state.at ^  state.cs;   //   cs =  at   ^ cs
    state.cs = state.cs &~ state.bu;   //   cs = cs  &~ bu
    state.cv = state.A  &~ state.cz;   //   cv =   A  &~ cz
    state.cv = state.e  ^  state.cv;   //   cv =   e   ^ cv
    state.b  = state.cv ^  state.b;    //    b =  cv   ^  b
    // This is the last write of the call. aw combines the b from line 1017 with the aw from line
    // 695.
    state.aw = state.b  ^  state.aw;   //   aw =   b   ^ aw
  }

  // The options argument is not used.
  public BitslicePermutation(zzbz state, CipherOptions cipherOptions)
  {
    // Only the state is kept; cipherOptions is never stored or read. Passing a different options
    // object gives the same behavior.
    this(state);
  }
}
