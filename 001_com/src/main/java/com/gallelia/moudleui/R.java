package com.gallelia.moudleui;

public final class R {

    private R() { }

    public static final class color {

        private color() { }

        public static final int black = 2131099679;

        public static final int black_060606 = 2131099682;

        public static final int black_1e1919 = 2131099683;

        public static final int black_262626 = 2131099685;

        public static final int black_2b2b2b = 2131099686;

        public static final int black_555555 = 2131099688;

        public static final int blue_288bff = 2131099691;

        public static final int blue_7797ff = 2131099692;

        public static final int grey_2e2e2e = 2131099752;

        public static final int grey_464646 = 2131099753;

        public static final int grey_484848 = 2131099754;

        public static final int grey_4E4E4E = 2131099755;

        public static final int grey_757475 = 2131099756;

        public static final int grey_A2ADC1 = 2131099757;

        public static final int grey_b = 2131099758;

        public static final int grey_b9b9b9 = 2131099759;

        public static final int grey_e2e2e2 = 2131099760;

        public static final int red_FF68B4 = 2131099841;

        public static final int red_ff5da6 = 2131099842;

        public static final int red_ff68b4 = 2131099843;

        public static final int white = 2131099862;

        public static final int white_f5f5f5 = 2131099863;

        public static final int white_f6f6f6 = 2131099864;

    }

    public static final class dimen {

        private dimen() { }

        public static final int dp0 = 2131165321;

        public static final int dp1 = 2131165322;

        public static final int dp10 = 2131165323;

        public static final int dp100 = 2131165324;

        public static final int dp1000 = 2131165325;

        public static final int dp101 = 2131165326;

        public static final int dp102 = 2131165327;

        public static final int dp103 = 2131165328;

        public static final int dp104 = 2131165329;

        public static final int dp104d5 = 2131165330;

        public static final int dp105 = 2131165331;

        public static final int dp106 = 2131165332;

        public static final int dp107 = 2131165333;

        public static final int dp108 = 2131165334;

        public static final int dp109 = 2131165335;

        public static final int dp11 = 2131165336;

        public static final int dp110 = 2131165337;

        public static final int dp111 = 2131165338;

        public static final int dp112 = 2131165339;

        public static final int dp113 = 2131165340;

        public static final int dp114 = 2131165341;

        public static final int dp115 = 2131165342;

        public static final int dp116 = 2131165343;

        public static final int dp117 = 2131165344;

        public static final int dp118 = 2131165345;

        public static final int dp119 = 2131165346;

        public static final int dp12 = 2131165347;

        public static final int dp120 = 2131165348;

        public static final int dp121 = 2131165349;

        public static final int dp122 = 2131165350;

        public static final int dp123 = 2131165351;

        public static final int dp124 = 2131165352;

        public static final int dp125 = 2131165353;

        public static final int dp126 = 2131165354;

        public static final int dp127 = 2131165355;

        public static final int dp128 = 2131165356;

        public static final int dp129 = 2131165357;

        public static final int dp13 = 2131165358;

        public static final int dp130 = 2131165359;

        public static final int dp131 = 2131165360;

        public static final int dp132 = 2131165361;

        public static final int dp133 = 2131165362;

        public static final int dp134 = 2131165363;

        public static final int dp134_5 = 2131165364;

        public static final int dp135 = 2131165365;

        public static final int dp136 = 2131165366;

        public static final int dp137 = 2131165367;

        public static final int dp138 = 2131165368;

        public static final int dp139 = 2131165369;

        public static final int dp14 = 2131165370;

        public static final int dp140 = 2131165371;

        public static final int dp141 = 2131165372;

        public static final int dp142 = 2131165373;

        public static final int dp143 = 2131165374;

        public static final int dp144 = 2131165375;

        public static final int dp145 = 2131165376;

        public static final int dp146 = 2131165377;

        public static final int dp147 = 2131165378;

        public static final int dp148 = 2131165379;

        public static final int dp149 = 2131165380;

        public static final int dp15 = 2131165381;

        public static final int dp150 = 2131165382;

        public static final int dp151 = 2131165383;

        public static final int dp152 = 2131165384;

        public static final int dp153 = 2131165385;

        public static final int dp154 = 2131165386;

        public static final int dp155 = 2131165387;

        public static final int dp156 = 2131165388;

        public static final int dp157 = 2131165389;

        public static final int dp158 = 2131165390;

        public static final int dp159 = 2131165391;

        public static final int dp16 = 2131165392;

        public static final int dp160 = 2131165393;

        public static final int dp161 = 2131165394;

        public static final int dp162 = 2131165395;

        public static final int dp163 = 2131165396;

        public static final int dp164 = 2131165397;

        public static final int dp165 = 2131165398;

        public static final int dp166 = 2131165399;

        public static final int dp167 = 2131165400;

        public static final int dp168 = 2131165401;

        public static final int dp169 = 2131165402;

        public static final int dp17 = 2131165403;

        public static final int dp170 = 2131165404;

        public static final int dp171 = 2131165405;

        public static final int dp172 = 2131165406;

        public static final int dp173 = 2131165407;

        public static final int dp174 = 2131165408;

        public static final int dp175 = 2131165409;

        public static final int dp176 = 2131165410;

        public static final int dp177 = 2131165411;

        public static final int dp178 = 2131165412;

        public static final int dp179 = 2131165413;

        public static final int dp18 = 2131165414;

        public static final int dp180 = 2131165415;

        public static final int dp181 = 2131165416;

        public static final int dp182 = 2131165417;

        public static final int dp183 = 2131165418;

        public static final int dp184 = 2131165419;

        public static final int dp185 = 2131165420;

        public static final int dp186 = 2131165421;

        public static final int dp187 = 2131165422;

        public static final int dp188 = 2131165423;

        public static final int dp189 = 2131165424;

        public static final int dp19 = 2131165425;

        public static final int dp190 = 2131165426;

        public static final int dp191 = 2131165427;

        public static final int dp191_25 = 2131165428;

        public static final int dp192 = 2131165429;

        public static final int dp193 = 2131165430;

        public static final int dp194 = 2131165431;

        public static final int dp195 = 2131165432;

        public static final int dp196 = 2131165433;

        public static final int dp197 = 2131165434;

        public static final int dp198 = 2131165435;

        public static final int dp199 = 2131165436;

        public static final int dp2 = 2131165437;

        public static final int dp20 = 2131165438;

        public static final int dp200 = 2131165439;

        public static final int dp201 = 2131165440;

        public static final int dp202 = 2131165441;

        public static final int dp203 = 2131165442;

        public static final int dp204 = 2131165443;

        public static final int dp205 = 2131165444;

        public static final int dp206 = 2131165445;

        public static final int dp207 = 2131165446;

        public static final int dp208 = 2131165447;

        public static final int dp209 = 2131165448;

        public static final int dp21 = 2131165449;

        public static final int dp210 = 2131165450;

        public static final int dp211 = 2131165451;

        public static final int dp212 = 2131165452;

        public static final int dp213 = 2131165453;

        public static final int dp214 = 2131165454;

        public static final int dp215 = 2131165455;

        public static final int dp216 = 2131165456;

        public static final int dp217 = 2131165457;

        public static final int dp218 = 2131165458;

        public static final int dp219 = 2131165459;

        public static final int dp22 = 2131165460;

        public static final int dp220 = 2131165461;

        public static final int dp221 = 2131165462;

        public static final int dp222 = 2131165463;

        public static final int dp223 = 2131165464;

        public static final int dp224 = 2131165465;

        public static final int dp225 = 2131165466;

        public static final int dp226 = 2131165467;

        public static final int dp227 = 2131165468;

        public static final int dp228 = 2131165469;

        public static final int dp229 = 2131165470;

        public static final int dp23 = 2131165471;

        public static final int dp230 = 2131165472;

        public static final int dp231 = 2131165473;

        public static final int dp232 = 2131165474;

        public static final int dp233 = 2131165475;

        public static final int dp234 = 2131165476;

        public static final int dp235 = 2131165477;

        public static final int dp236 = 2131165478;

        public static final int dp237 = 2131165479;

        public static final int dp238 = 2131165480;

        public static final int dp239 = 2131165481;

        public static final int dp24 = 2131165482;

        public static final int dp240 = 2131165483;

        public static final int dp241 = 2131165484;

        public static final int dp242 = 2131165485;

        public static final int dp243 = 2131165486;

        public static final int dp244 = 2131165487;

        public static final int dp245 = 2131165488;

        public static final int dp246 = 2131165489;

        public static final int dp247 = 2131165490;

        public static final int dp248 = 2131165491;

        public static final int dp249 = 2131165492;

        public static final int dp25 = 2131165493;

        public static final int dp250 = 2131165494;

        public static final int dp251 = 2131165495;

        public static final int dp252 = 2131165496;

        public static final int dp253 = 2131165497;

        public static final int dp254 = 2131165498;

        public static final int dp255 = 2131165499;

        public static final int dp256 = 2131165500;

        public static final int dp257 = 2131165501;

        public static final int dp258 = 2131165502;

        public static final int dp259 = 2131165503;

        public static final int dp26 = 2131165504;

        public static final int dp260 = 2131165505;

        public static final int dp261 = 2131165506;

        public static final int dp262 = 2131165507;

        public static final int dp263 = 2131165508;

        public static final int dp264 = 2131165509;

        public static final int dp265 = 2131165510;

        public static final int dp266 = 2131165511;

        public static final int dp267 = 2131165512;

        public static final int dp268 = 2131165513;

        public static final int dp269 = 2131165514;

        public static final int dp27 = 2131165515;

        public static final int dp270 = 2131165516;

        public static final int dp271 = 2131165517;

        public static final int dp272 = 2131165518;

        public static final int dp273 = 2131165519;

        public static final int dp274 = 2131165520;

        public static final int dp275 = 2131165521;

        public static final int dp276 = 2131165522;

        public static final int dp277 = 2131165523;

        public static final int dp278 = 2131165524;

        public static final int dp279 = 2131165525;

        public static final int dp28 = 2131165526;

        public static final int dp280 = 2131165527;

        public static final int dp281 = 2131165528;

        public static final int dp282 = 2131165529;

        public static final int dp283 = 2131165530;

        public static final int dp284 = 2131165531;

        public static final int dp285 = 2131165532;

        public static final int dp286 = 2131165533;

        public static final int dp287 = 2131165534;

        public static final int dp288 = 2131165535;

        public static final int dp289 = 2131165536;

        public static final int dp29 = 2131165537;

        public static final int dp290 = 2131165538;

        public static final int dp291 = 2131165539;

        public static final int dp292 = 2131165540;

        public static final int dp293 = 2131165541;

        public static final int dp294 = 2131165542;

        public static final int dp295 = 2131165543;

        public static final int dp296 = 2131165544;

        public static final int dp297 = 2131165545;

        public static final int dp298 = 2131165546;

        public static final int dp299 = 2131165547;

        public static final int dp3 = 2131165548;

        public static final int dp30 = 2131165549;

        public static final int dp300 = 2131165550;

        public static final int dp301 = 2131165551;

        public static final int dp302 = 2131165552;

        public static final int dp303 = 2131165553;

        public static final int dp304 = 2131165554;

        public static final int dp305 = 2131165555;

        public static final int dp306 = 2131165556;

        public static final int dp307 = 2131165557;

        public static final int dp308 = 2131165558;

        public static final int dp309 = 2131165559;

        public static final int dp31 = 2131165560;

        public static final int dp310 = 2131165561;

        public static final int dp311 = 2131165562;

        public static final int dp312 = 2131165563;

        public static final int dp313 = 2131165564;

        public static final int dp314 = 2131165565;

        public static final int dp315 = 2131165566;

        public static final int dp316 = 2131165567;

        public static final int dp317 = 2131165568;

        public static final int dp318 = 2131165569;

        public static final int dp319 = 2131165570;

        public static final int dp32 = 2131165571;

        public static final int dp320 = 2131165572;

        public static final int dp321 = 2131165573;

        public static final int dp322 = 2131165574;

        public static final int dp323 = 2131165575;

        public static final int dp324 = 2131165576;

        public static final int dp325 = 2131165577;

        public static final int dp326 = 2131165578;

        public static final int dp327 = 2131165579;

        public static final int dp328 = 2131165580;

        public static final int dp329 = 2131165581;

        public static final int dp33 = 2131165582;

        public static final int dp330 = 2131165583;

        public static final int dp331 = 2131165584;

        public static final int dp332 = 2131165585;

        public static final int dp333 = 2131165586;

        public static final int dp334 = 2131165587;

        public static final int dp335 = 2131165588;

        public static final int dp336 = 2131165589;

        public static final int dp337 = 2131165590;

        public static final int dp338 = 2131165591;

        public static final int dp339 = 2131165592;

        public static final int dp34 = 2131165593;

        public static final int dp340 = 2131165594;

        public static final int dp341 = 2131165595;

        public static final int dp342 = 2131165596;

        public static final int dp343 = 2131165597;

        public static final int dp344 = 2131165598;

        public static final int dp345 = 2131165599;

        public static final int dp346 = 2131165600;

        public static final int dp347 = 2131165601;

        public static final int dp348 = 2131165602;

        public static final int dp349 = 2131165603;

        public static final int dp35 = 2131165604;

        public static final int dp350 = 2131165605;

        public static final int dp351 = 2131165606;

        public static final int dp352 = 2131165607;

        public static final int dp353 = 2131165608;

        public static final int dp354 = 2131165609;

        public static final int dp355 = 2131165610;

        public static final int dp356 = 2131165611;

        public static final int dp357 = 2131165612;

        public static final int dp358 = 2131165613;

        public static final int dp359 = 2131165614;

        public static final int dp36 = 2131165615;

        public static final int dp360 = 2131165616;

        public static final int dp365 = 2131165617;

        public static final int dp37 = 2131165618;

        public static final int dp370 = 2131165619;

        public static final int dp374 = 2131165620;

        public static final int dp38 = 2131165621;

        public static final int dp385 = 2131165622;

        public static final int dp386 = 2131165623;

        public static final int dp39 = 2131165624;

        public static final int dp390 = 2131165625;

        public static final int dp392 = 2131165626;

        public static final int dp394 = 2131165627;

        public static final int dp4 = 2131165628;

        public static final int dp40 = 2131165629;

        public static final int dp400 = 2131165630;

        public static final int dp401 = 2131165631;

        public static final int dp402 = 2131165632;

        public static final int dp403 = 2131165633;

        public static final int dp404 = 2131165634;

        public static final int dp405 = 2131165635;

        public static final int dp406 = 2131165636;

        public static final int dp407 = 2131165637;

        public static final int dp408 = 2131165638;

        public static final int dp409 = 2131165639;

        public static final int dp41 = 2131165640;

        public static final int dp410 = 2131165641;

        public static final int dp411 = 2131165642;

        public static final int dp412 = 2131165643;

        public static final int dp413 = 2131165644;

        public static final int dp414 = 2131165645;

        public static final int dp415 = 2131165646;

        public static final int dp416 = 2131165647;

        public static final int dp417 = 2131165648;

        public static final int dp418 = 2131165649;

        public static final int dp419 = 2131165650;

        public static final int dp42 = 2131165651;

        public static final int dp420 = 2131165652;

        public static final int dp421 = 2131165653;

        public static final int dp422 = 2131165654;

        public static final int dp423 = 2131165655;

        public static final int dp424 = 2131165656;

        public static final int dp425 = 2131165657;

        public static final int dp426 = 2131165658;

        public static final int dp427 = 2131165659;

        public static final int dp428 = 2131165660;

        public static final int dp429 = 2131165661;

        public static final int dp43 = 2131165662;

        public static final int dp430 = 2131165663;

        public static final int dp431 = 2131165664;

        public static final int dp432 = 2131165665;

        public static final int dp433 = 2131165666;

        public static final int dp434 = 2131165667;

        public static final int dp435 = 2131165668;

        public static final int dp436 = 2131165669;

        public static final int dp437 = 2131165670;

        public static final int dp438 = 2131165671;

        public static final int dp439 = 2131165672;

        public static final int dp44 = 2131165673;

        public static final int dp440 = 2131165674;

        public static final int dp441 = 2131165675;

        public static final int dp442 = 2131165676;

        public static final int dp443 = 2131165677;

        public static final int dp444 = 2131165678;

        public static final int dp445 = 2131165679;

        public static final int dp446 = 2131165680;

        public static final int dp447 = 2131165681;

        public static final int dp448 = 2131165682;

        public static final int dp449 = 2131165683;

        public static final int dp45 = 2131165684;

        public static final int dp450 = 2131165685;

        public static final int dp451 = 2131165686;

        public static final int dp452 = 2131165687;

        public static final int dp453 = 2131165688;

        public static final int dp454 = 2131165689;

        public static final int dp455 = 2131165690;

        public static final int dp456 = 2131165691;

        public static final int dp457 = 2131165692;

        public static final int dp458 = 2131165693;

        public static final int dp459 = 2131165694;

        public static final int dp46 = 2131165695;

        public static final int dp460 = 2131165696;

        public static final int dp461 = 2131165697;

        public static final int dp462 = 2131165698;

        public static final int dp463 = 2131165699;

        public static final int dp464 = 2131165700;

        public static final int dp465 = 2131165701;

        public static final int dp466 = 2131165702;

        public static final int dp467 = 2131165703;

        public static final int dp468 = 2131165704;

        public static final int dp469 = 2131165705;

        public static final int dp47 = 2131165706;

        public static final int dp470 = 2131165707;

        public static final int dp471 = 2131165708;

        public static final int dp472 = 2131165709;

        public static final int dp473 = 2131165710;

        public static final int dp474 = 2131165711;

        public static final int dp475 = 2131165712;

        public static final int dp476 = 2131165713;

        public static final int dp477 = 2131165714;

        public static final int dp478 = 2131165715;

        public static final int dp479 = 2131165716;

        public static final int dp48 = 2131165717;

        public static final int dp480 = 2131165718;

        public static final int dp481 = 2131165719;

        public static final int dp482 = 2131165720;

        public static final int dp483 = 2131165721;

        public static final int dp484 = 2131165722;

        public static final int dp485 = 2131165723;

        public static final int dp486 = 2131165724;

        public static final int dp487 = 2131165725;

        public static final int dp488 = 2131165726;

        public static final int dp489 = 2131165727;

        public static final int dp49 = 2131165728;

        public static final int dp490 = 2131165729;

        public static final int dp491 = 2131165730;

        public static final int dp492 = 2131165731;

        public static final int dp493 = 2131165732;

        public static final int dp494 = 2131165733;

        public static final int dp495 = 2131165734;

        public static final int dp496 = 2131165735;

        public static final int dp497 = 2131165736;

        public static final int dp498 = 2131165737;

        public static final int dp499 = 2131165738;

        public static final int dp5 = 2131165739;

        public static final int dp50 = 2131165740;

        public static final int dp500 = 2131165741;

        public static final int dp501 = 2131165742;

        public static final int dp502 = 2131165743;

        public static final int dp503 = 2131165744;

        public static final int dp504 = 2131165745;

        public static final int dp505 = 2131165746;

        public static final int dp506 = 2131165747;

        public static final int dp507 = 2131165748;

        public static final int dp508 = 2131165749;

        public static final int dp509 = 2131165750;

        public static final int dp51 = 2131165751;

        public static final int dp510 = 2131165752;

        public static final int dp511 = 2131165753;

        public static final int dp512 = 2131165754;

        public static final int dp513 = 2131165755;

        public static final int dp514 = 2131165756;

        public static final int dp515 = 2131165757;

        public static final int dp516 = 2131165758;

        public static final int dp517 = 2131165759;

        public static final int dp518 = 2131165760;

        public static final int dp519 = 2131165761;

        public static final int dp52 = 2131165762;

        public static final int dp520 = 2131165763;

        public static final int dp521 = 2131165764;

        public static final int dp522 = 2131165765;

        public static final int dp523 = 2131165766;

        public static final int dp524 = 2131165767;

        public static final int dp525 = 2131165768;

        public static final int dp526 = 2131165769;

        public static final int dp527 = 2131165770;

        public static final int dp528 = 2131165771;

        public static final int dp529 = 2131165772;

        public static final int dp53 = 2131165773;

        public static final int dp530 = 2131165774;

        public static final int dp531 = 2131165775;

        public static final int dp532 = 2131165776;

        public static final int dp533 = 2131165777;

        public static final int dp534 = 2131165778;

        public static final int dp535 = 2131165779;

        public static final int dp536 = 2131165780;

        public static final int dp537 = 2131165781;

        public static final int dp538 = 2131165782;

        public static final int dp539 = 2131165783;

        public static final int dp54 = 2131165784;

        public static final int dp540 = 2131165785;

        public static final int dp541 = 2131165786;

        public static final int dp542 = 2131165787;

        public static final int dp543 = 2131165788;

        public static final int dp544 = 2131165789;

        public static final int dp545 = 2131165790;

        public static final int dp546 = 2131165791;

        public static final int dp547 = 2131165792;

        public static final int dp548 = 2131165793;

        public static final int dp549 = 2131165794;

        public static final int dp55 = 2131165795;

        public static final int dp550 = 2131165796;

        public static final int dp551 = 2131165797;

        public static final int dp552 = 2131165798;

        public static final int dp553 = 2131165799;

        public static final int dp554 = 2131165800;

        public static final int dp555 = 2131165801;

        public static final int dp556 = 2131165802;

        public static final int dp557 = 2131165803;

        public static final int dp558 = 2131165804;

        public static final int dp559 = 2131165805;

        public static final int dp56 = 2131165806;

        public static final int dp560 = 2131165807;

        public static final int dp561 = 2131165808;

        public static final int dp562 = 2131165809;

        public static final int dp563 = 2131165810;

        public static final int dp564 = 2131165811;

        public static final int dp565 = 2131165812;

        public static final int dp566 = 2131165813;

        public static final int dp567 = 2131165814;

        public static final int dp568 = 2131165815;

        public static final int dp569 = 2131165816;

        public static final int dp57 = 2131165817;

        public static final int dp570 = 2131165818;

        public static final int dp571 = 2131165819;

        public static final int dp572 = 2131165820;

        public static final int dp573 = 2131165821;

        public static final int dp574 = 2131165822;

        public static final int dp575 = 2131165823;

        public static final int dp576 = 2131165824;

        public static final int dp577 = 2131165825;

        public static final int dp578 = 2131165826;

        public static final int dp579 = 2131165827;

        public static final int dp58 = 2131165828;

        public static final int dp580 = 2131165829;

        public static final int dp581 = 2131165830;

        public static final int dp582 = 2131165831;

        public static final int dp583 = 2131165832;

        public static final int dp584 = 2131165833;

        public static final int dp585 = 2131165834;

        public static final int dp586 = 2131165835;

        public static final int dp587 = 2131165836;

        public static final int dp588 = 2131165837;

        public static final int dp589 = 2131165838;

        public static final int dp59 = 2131165839;

        public static final int dp590 = 2131165840;

        public static final int dp591 = 2131165841;

        public static final int dp592 = 2131165842;

        public static final int dp593 = 2131165843;

        public static final int dp594 = 2131165844;

        public static final int dp595 = 2131165845;

        public static final int dp596 = 2131165846;

        public static final int dp597 = 2131165847;

        public static final int dp598 = 2131165848;

        public static final int dp599 = 2131165849;

        public static final int dp6 = 2131165850;

        public static final int dp60 = 2131165851;

        public static final int dp600 = 2131165852;

        public static final int dp601 = 2131165853;

        public static final int dp602 = 2131165854;

        public static final int dp603 = 2131165855;

        public static final int dp604 = 2131165856;

        public static final int dp605 = 2131165857;

        public static final int dp606 = 2131165858;

        public static final int dp607 = 2131165859;

        public static final int dp608 = 2131165860;

        public static final int dp609 = 2131165861;

        public static final int dp61 = 2131165862;

        public static final int dp610 = 2131165863;

        public static final int dp611 = 2131165864;

        public static final int dp612 = 2131165865;

        public static final int dp613 = 2131165866;

        public static final int dp614 = 2131165867;

        public static final int dp615 = 2131165868;

        public static final int dp616 = 2131165869;

        public static final int dp617 = 2131165870;

        public static final int dp618 = 2131165871;

        public static final int dp619 = 2131165872;

        public static final int dp62 = 2131165873;

        public static final int dp620 = 2131165874;

        public static final int dp621 = 2131165875;

        public static final int dp622 = 2131165876;

        public static final int dp623 = 2131165877;

        public static final int dp624 = 2131165878;

        public static final int dp625 = 2131165879;

        public static final int dp626 = 2131165880;

        public static final int dp627 = 2131165881;

        public static final int dp628 = 2131165882;

        public static final int dp629 = 2131165883;

        public static final int dp63 = 2131165884;

        public static final int dp630 = 2131165885;

        public static final int dp631 = 2131165886;

        public static final int dp632 = 2131165887;

        public static final int dp633 = 2131165888;

        public static final int dp634 = 2131165889;

        public static final int dp635 = 2131165890;

        public static final int dp636 = 2131165891;

        public static final int dp637 = 2131165892;

        public static final int dp638 = 2131165893;

        public static final int dp639 = 2131165894;

        public static final int dp64 = 2131165895;

        public static final int dp640 = 2131165896;

        public static final int dp641 = 2131165897;

        public static final int dp642 = 2131165898;

        public static final int dp643 = 2131165899;

        public static final int dp644 = 2131165900;

        public static final int dp645 = 2131165901;

        public static final int dp646 = 2131165902;

        public static final int dp647 = 2131165903;

        public static final int dp648 = 2131165904;

        public static final int dp649 = 2131165905;

        public static final int dp65 = 2131165906;

        public static final int dp650 = 2131165907;

        public static final int dp651 = 2131165908;

        public static final int dp652 = 2131165909;

        public static final int dp653 = 2131165910;

        public static final int dp654 = 2131165911;

        public static final int dp655 = 2131165912;

        public static final int dp656 = 2131165913;

        public static final int dp657 = 2131165914;

        public static final int dp658 = 2131165915;

        public static final int dp659 = 2131165916;

        public static final int dp66 = 2131165917;

        public static final int dp660 = 2131165918;

        public static final int dp661 = 2131165919;

        public static final int dp662 = 2131165920;

        public static final int dp663 = 2131165921;

        public static final int dp664 = 2131165922;

        public static final int dp665 = 2131165923;

        public static final int dp666 = 2131165924;

        public static final int dp667 = 2131165925;

        public static final int dp668 = 2131165926;

        public static final int dp669 = 2131165927;

        public static final int dp67 = 2131165928;

        public static final int dp670 = 2131165929;

        public static final int dp671 = 2131165930;

        public static final int dp672 = 2131165931;

        public static final int dp673 = 2131165932;

        public static final int dp674 = 2131165933;

        public static final int dp675 = 2131165934;

        public static final int dp676 = 2131165935;

        public static final int dp677 = 2131165936;

        public static final int dp678 = 2131165937;

        public static final int dp679 = 2131165938;

        public static final int dp68 = 2131165939;

        public static final int dp680 = 2131165940;

        public static final int dp681 = 2131165941;

        public static final int dp682 = 2131165942;

        public static final int dp683 = 2131165943;

        public static final int dp684 = 2131165944;

        public static final int dp685 = 2131165945;

        public static final int dp686 = 2131165946;

        public static final int dp687 = 2131165947;

        public static final int dp688 = 2131165948;

        public static final int dp689 = 2131165949;

        public static final int dp69 = 2131165950;

        public static final int dp690 = 2131165951;

        public static final int dp691 = 2131165952;

        public static final int dp692 = 2131165953;

        public static final int dp693 = 2131165954;

        public static final int dp694 = 2131165955;

        public static final int dp695 = 2131165956;

        public static final int dp696 = 2131165957;

        public static final int dp697 = 2131165958;

        public static final int dp698 = 2131165959;

        public static final int dp699 = 2131165960;

        public static final int dp7 = 2131165961;

        public static final int dp70 = 2131165962;

        public static final int dp700 = 2131165963;

        public static final int dp701 = 2131165964;

        public static final int dp702 = 2131165965;

        public static final int dp703 = 2131165966;

        public static final int dp704 = 2131165967;

        public static final int dp705 = 2131165968;

        public static final int dp706 = 2131165969;

        public static final int dp707 = 2131165970;

        public static final int dp708 = 2131165971;

        public static final int dp709 = 2131165972;

        public static final int dp71 = 2131165973;

        public static final int dp710 = 2131165974;

        public static final int dp711 = 2131165975;

        public static final int dp712 = 2131165976;

        public static final int dp713 = 2131165977;

        public static final int dp714 = 2131165978;

        public static final int dp715 = 2131165979;

        public static final int dp716 = 2131165980;

        public static final int dp717 = 2131165981;

        public static final int dp718 = 2131165982;

        public static final int dp719 = 2131165983;

        public static final int dp72 = 2131165984;

        public static final int dp720 = 2131165985;

        public static final int dp721 = 2131165986;

        public static final int dp722 = 2131165987;

        public static final int dp723 = 2131165988;

        public static final int dp724 = 2131165989;

        public static final int dp725 = 2131165990;

        public static final int dp726 = 2131165991;

        public static final int dp727 = 2131165992;

        public static final int dp728 = 2131165993;

        public static final int dp729 = 2131165994;

        public static final int dp73 = 2131165995;

        public static final int dp730 = 2131165996;

        public static final int dp731 = 2131165997;

        public static final int dp732 = 2131165998;

        public static final int dp733 = 2131165999;

        public static final int dp734 = 2131166000;

        public static final int dp735 = 2131166001;

        public static final int dp736 = 2131166002;

        public static final int dp737 = 2131166003;

        public static final int dp738 = 2131166004;

        public static final int dp739 = 2131166005;

        public static final int dp74 = 2131166006;

        public static final int dp740 = 2131166007;

        public static final int dp741 = 2131166008;

        public static final int dp742 = 2131166009;

        public static final int dp743 = 2131166010;

        public static final int dp744 = 2131166011;

        public static final int dp745 = 2131166012;

        public static final int dp746 = 2131166013;

        public static final int dp747 = 2131166014;

        public static final int dp748 = 2131166015;

        public static final int dp749 = 2131166016;

        public static final int dp75 = 2131166017;

        public static final int dp750 = 2131166018;

        public static final int dp751 = 2131166019;

        public static final int dp752 = 2131166020;

        public static final int dp753 = 2131166021;

        public static final int dp754 = 2131166022;

        public static final int dp755 = 2131166023;

        public static final int dp756 = 2131166024;

        public static final int dp757 = 2131166025;

        public static final int dp758 = 2131166026;

        public static final int dp759 = 2131166027;

        public static final int dp76 = 2131166028;

        public static final int dp760 = 2131166029;

        public static final int dp761 = 2131166030;

        public static final int dp762 = 2131166031;

        public static final int dp763 = 2131166032;

        public static final int dp764 = 2131166033;

        public static final int dp765 = 2131166034;

        public static final int dp766 = 2131166035;

        public static final int dp767 = 2131166036;

        public static final int dp768 = 2131166037;

        public static final int dp769 = 2131166038;

        public static final int dp77 = 2131166039;

        public static final int dp770 = 2131166040;

        public static final int dp771 = 2131166041;

        public static final int dp772 = 2131166042;

        public static final int dp773 = 2131166043;

        public static final int dp774 = 2131166044;

        public static final int dp775 = 2131166045;

        public static final int dp776 = 2131166046;

        public static final int dp777 = 2131166047;

        public static final int dp778 = 2131166048;

        public static final int dp779 = 2131166049;

        public static final int dp78 = 2131166050;

        public static final int dp780 = 2131166051;

        public static final int dp781 = 2131166052;

        public static final int dp782 = 2131166053;

        public static final int dp783 = 2131166054;

        public static final int dp784 = 2131166055;

        public static final int dp785 = 2131166056;

        public static final int dp786 = 2131166057;

        public static final int dp787 = 2131166058;

        public static final int dp788 = 2131166059;

        public static final int dp789 = 2131166060;

        public static final int dp79 = 2131166061;

        public static final int dp790 = 2131166062;

        public static final int dp791 = 2131166063;

        public static final int dp792 = 2131166064;

        public static final int dp793 = 2131166065;

        public static final int dp794 = 2131166066;

        public static final int dp795 = 2131166067;

        public static final int dp796 = 2131166068;

        public static final int dp797 = 2131166069;

        public static final int dp798 = 2131166070;

        public static final int dp799 = 2131166071;

        public static final int dp8 = 2131166072;

        public static final int dp80 = 2131166073;

        public static final int dp800 = 2131166074;

        public static final int dp801 = 2131166075;

        public static final int dp802 = 2131166076;

        public static final int dp803 = 2131166077;

        public static final int dp804 = 2131166078;

        public static final int dp805 = 2131166079;

        public static final int dp806 = 2131166080;

        public static final int dp807 = 2131166081;

        public static final int dp808 = 2131166082;

        public static final int dp809 = 2131166083;

        public static final int dp81 = 2131166084;

        public static final int dp810 = 2131166085;

        public static final int dp811 = 2131166086;

        public static final int dp812 = 2131166087;

        public static final int dp813 = 2131166088;

        public static final int dp814 = 2131166089;

        public static final int dp815 = 2131166090;

        public static final int dp816 = 2131166091;

        public static final int dp817 = 2131166092;

        public static final int dp818 = 2131166093;

        public static final int dp819 = 2131166094;

        public static final int dp82 = 2131166095;

        public static final int dp820 = 2131166096;

        public static final int dp821 = 2131166097;

        public static final int dp822 = 2131166098;

        public static final int dp823 = 2131166099;

        public static final int dp824 = 2131166100;

        public static final int dp825 = 2131166101;

        public static final int dp826 = 2131166102;

        public static final int dp827 = 2131166103;

        public static final int dp828 = 2131166104;

        public static final int dp829 = 2131166105;

        public static final int dp83 = 2131166106;

        public static final int dp830 = 2131166107;

        public static final int dp831 = 2131166108;

        public static final int dp832 = 2131166109;

        public static final int dp833 = 2131166110;

        public static final int dp834 = 2131166111;

        public static final int dp835 = 2131166112;

        public static final int dp836 = 2131166113;

        public static final int dp837 = 2131166114;

        public static final int dp838 = 2131166115;

        public static final int dp839 = 2131166116;

        public static final int dp84 = 2131166117;

        public static final int dp840 = 2131166118;

        public static final int dp841 = 2131166119;

        public static final int dp842 = 2131166120;

        public static final int dp843 = 2131166121;

        public static final int dp844 = 2131166122;

        public static final int dp845 = 2131166123;

        public static final int dp846 = 2131166124;

        public static final int dp847 = 2131166125;

        public static final int dp848 = 2131166126;

        public static final int dp849 = 2131166127;

        public static final int dp85 = 2131166128;

        public static final int dp850 = 2131166129;

        public static final int dp851 = 2131166130;

        public static final int dp852 = 2131166131;

        public static final int dp853 = 2131166132;

        public static final int dp854 = 2131166133;

        public static final int dp855 = 2131166134;

        public static final int dp856 = 2131166135;

        public static final int dp857 = 2131166136;

        public static final int dp858 = 2131166137;

        public static final int dp859 = 2131166138;

        public static final int dp86 = 2131166139;

        public static final int dp860 = 2131166140;

        public static final int dp861 = 2131166141;

        public static final int dp862 = 2131166142;

        public static final int dp863 = 2131166143;

        public static final int dp864 = 2131166144;

        public static final int dp865 = 2131166145;

        public static final int dp866 = 2131166146;

        public static final int dp867 = 2131166147;

        public static final int dp868 = 2131166148;

        public static final int dp869 = 2131166149;

        public static final int dp87 = 2131166150;

        public static final int dp870 = 2131166151;

        public static final int dp871 = 2131166152;

        public static final int dp872 = 2131166153;

        public static final int dp873 = 2131166154;

        public static final int dp874 = 2131166155;

        public static final int dp875 = 2131166156;

        public static final int dp876 = 2131166157;

        public static final int dp877 = 2131166158;

        public static final int dp878 = 2131166159;

        public static final int dp879 = 2131166160;

        public static final int dp88 = 2131166161;

        public static final int dp880 = 2131166162;

        public static final int dp881 = 2131166163;

        public static final int dp882 = 2131166164;

        public static final int dp883 = 2131166165;

        public static final int dp884 = 2131166166;

        public static final int dp885 = 2131166167;

        public static final int dp886 = 2131166168;

        public static final int dp887 = 2131166169;

        public static final int dp888 = 2131166170;

        public static final int dp889 = 2131166171;

        public static final int dp89 = 2131166172;

        public static final int dp890 = 2131166173;

        public static final int dp891 = 2131166174;

        public static final int dp892 = 2131166175;

        public static final int dp893 = 2131166176;

        public static final int dp894 = 2131166177;

        public static final int dp895 = 2131166178;

        public static final int dp896 = 2131166179;

        public static final int dp897 = 2131166180;

        public static final int dp898 = 2131166181;

        public static final int dp899 = 2131166182;

        public static final int dp9 = 2131166183;

        public static final int dp90 = 2131166184;

        public static final int dp900 = 2131166185;

        public static final int dp901 = 2131166186;

        public static final int dp902 = 2131166187;

        public static final int dp903 = 2131166188;

        public static final int dp904 = 2131166189;

        public static final int dp905 = 2131166190;

        public static final int dp906 = 2131166191;

        public static final int dp907 = 2131166192;

        public static final int dp908 = 2131166193;

        public static final int dp909 = 2131166194;

        public static final int dp91 = 2131166195;

        public static final int dp910 = 2131166196;

        public static final int dp911 = 2131166197;

        public static final int dp912 = 2131166198;

        public static final int dp913 = 2131166199;

        public static final int dp914 = 2131166200;

        public static final int dp915 = 2131166201;

        public static final int dp916 = 2131166202;

        public static final int dp917 = 2131166203;

        public static final int dp918 = 2131166204;

        public static final int dp919 = 2131166205;

        public static final int dp92 = 2131166206;

        public static final int dp920 = 2131166207;

        public static final int dp921 = 2131166208;

        public static final int dp922 = 2131166209;

        public static final int dp923 = 2131166210;

        public static final int dp924 = 2131166211;

        public static final int dp925 = 2131166212;

        public static final int dp926 = 2131166213;

        public static final int dp927 = 2131166214;

        public static final int dp928 = 2131166215;

        public static final int dp929 = 2131166216;

        public static final int dp93 = 2131166217;

        public static final int dp930 = 2131166218;

        public static final int dp931 = 2131166219;

        public static final int dp932 = 2131166220;

        public static final int dp933 = 2131166221;

        public static final int dp934 = 2131166222;

        public static final int dp935 = 2131166223;

        public static final int dp936 = 2131166224;

        public static final int dp937 = 2131166225;

        public static final int dp938 = 2131166226;

        public static final int dp939 = 2131166227;

        public static final int dp94 = 2131166228;

        public static final int dp940 = 2131166229;

        public static final int dp941 = 2131166230;

        public static final int dp942 = 2131166231;

        public static final int dp943 = 2131166232;

        public static final int dp944 = 2131166233;

        public static final int dp945 = 2131166234;

        public static final int dp946 = 2131166235;

        public static final int dp947 = 2131166236;

        public static final int dp948 = 2131166237;

        public static final int dp949 = 2131166238;

        public static final int dp95 = 2131166239;

        public static final int dp950 = 2131166240;

        public static final int dp951 = 2131166241;

        public static final int dp952 = 2131166242;

        public static final int dp953 = 2131166243;

        public static final int dp954 = 2131166244;

        public static final int dp955 = 2131166245;

        public static final int dp956 = 2131166246;

        public static final int dp957 = 2131166247;

        public static final int dp958 = 2131166248;

        public static final int dp959 = 2131166249;

        public static final int dp96 = 2131166250;

        public static final int dp960 = 2131166251;

        public static final int dp961 = 2131166252;

        public static final int dp962 = 2131166253;

        public static final int dp963 = 2131166254;

        public static final int dp964 = 2131166255;

        public static final int dp965 = 2131166256;

        public static final int dp966 = 2131166257;

        public static final int dp967 = 2131166258;

        public static final int dp968 = 2131166259;

        public static final int dp969 = 2131166260;

        public static final int dp97 = 2131166261;

        public static final int dp970 = 2131166262;

        public static final int dp971 = 2131166263;

        public static final int dp972 = 2131166264;

        public static final int dp973 = 2131166265;

        public static final int dp974 = 2131166266;

        public static final int dp975 = 2131166267;

        public static final int dp976 = 2131166268;

        public static final int dp977 = 2131166269;

        public static final int dp978 = 2131166270;

        public static final int dp979 = 2131166271;

        public static final int dp98 = 2131166272;

        public static final int dp980 = 2131166273;

        public static final int dp981 = 2131166274;

        public static final int dp982 = 2131166275;

        public static final int dp983 = 2131166276;

        public static final int dp984 = 2131166277;

        public static final int dp985 = 2131166278;

        public static final int dp986 = 2131166279;

        public static final int dp987 = 2131166280;

        public static final int dp988 = 2131166281;

        public static final int dp989 = 2131166282;

        public static final int dp99 = 2131166283;

        public static final int dp990 = 2131166284;

        public static final int dp991 = 2131166285;

        public static final int dp992 = 2131166286;

        public static final int dp993 = 2131166287;

        public static final int dp994 = 2131166288;

        public static final int dp995 = 2131166289;

        public static final int dp996 = 2131166290;

        public static final int dp997 = 2131166291;

        public static final int dp998 = 2131166292;

        public static final int dp999 = 2131166293;

        public static final int fs10 = 2131166298;

        public static final int fs12 = 2131166299;

        public static final int fs14 = 2131166300;

        public static final int fs15 = 2131166301;

        public static final int fs16 = 2131166302;

        public static final int fs18 = 2131166303;

        public static final int fs20 = 2131166304;

        public static final int fs22 = 2131166305;

        public static final int fs24 = 2131166306;

        public static final int fs30 = 2131166307;

        public static final int fs38 = 2131166308;

        public static final int fs48 = 2131166309;

        public static final int min_dp204 = 2131166325;

    }

    public static final class drawable {

        private drawable() { }

        public static final int all_pop_guide = 2131231110;

        public static final int ani_main_common_loading = 2131231111;

        public static final int bg_login_pop = 2131231120;

        public static final int bg_main_common_head_pay = 2131231121;

        public static final int bg_main_desk_app_bottom_all = 2131231122;

        public static final int bg_main_desk_app_operate = 2131231123;

        public static final int bg_main_desk_app_top_slide_normal = 2131231124;

        public static final int bg_main_desk_beauty_camera_footer = 2131231125;

        public static final int bg_main_desk_bottom_content = 2131231126;

        public static final int bg_main_desk_tool_pop = 2131231127;

        public static final int bg_main_login_wrong_tips = 2131231128;

        public static final int bg_main_pop = 2131231129;

        public static final int bg_main_pop_guide = 2131231130;

        public static final int bg_main_pop_guide_wechat = 2131231131;

        public static final int bg_main_pop_new = 2131231132;

        public static final int bg_main_pop_new_person = 2131231133;

        public static final int bg_main_pop_ratingbar = 2131231134;

        public static final int bg_main_pop_step_info_num = 2131231135;

        public static final int bg_main_pop_step_slide_normal = 2131231136;

        public static final int bg_main_pop_step_slide_on = 2131231137;

        public static final int bg_main_pop_update = 2131231138;

        public static final int bg_main_pop_update_progress = 2131231139;

        public static final int bg_main_pop_update_top = 2131231140;

        public static final int bg_main_pop_use = 2131231141;

        public static final int bg_main_pop_wx_loading_progress = 2131231142;

        public static final int bg_main_start_app_progress = 2131231143;

        public static final int bg_main_start_guide = 2131231144;

        public static final int bg_main_start_index = 2131231145;

        public static final int bg_main_start_index_1 = 2131231146;

        public static final int bg_main_start_index_2 = 2131231147;

        public static final int bg_main_start_index_3 = 2131231148;

        public static final int bg_main_start_index_4 = 2131231149;

        public static final int bg_main_start_index_logo = 2131231150;

        public static final int bg_main_start_index_progress = 2131231151;

        public static final int bg_main_start_loading = 2131231152;

        public static final int bg_main_start_loading_app = 2131231153;

        public static final int bg_main_start_loading_mj = 2131231154;

        public static final int bg_main_start_logo = 2131231155;

        public static final int bg_main_step_guide = 2131231156;

        public static final int bg_main_step_guide_img_1 = 2131231157;

        public static final int bg_main_step_guide_img_2 = 2131231158;

        public static final int bg_main_step_guide_img_3 = 2131231159;

        public static final int bg_main_step_guide_img_4 = 2131231160;

        public static final int bg_main_step_guide_img_5 = 2131231161;

        public static final int bg_main_user_center_svip_btn = 2131231162;

        public static final int bg_main_user_center_vip = 2131231163;

        public static final int bg_main_user_center_vip_btn = 2131231164;

        public static final int bg_main_user_center_vip_white = 2131231165;

        public static final int bg_main_user_got_prize = 2131231166;

        public static final int bg_main_user_got_prize_top = 2131231167;

        public static final int bg_main_user_item = 2131231168;

        public static final int bg_main_user_item_grey = 2131231169;

        public static final int bg_main_user_person_item = 2131231170;

        public static final int bg_main_user_person_privilege_open = 2131231171;

        public static final int bg_main_user_pri_set = 2131231172;

        public static final int bg_main_user_reset_password_pop = 2131231173;

        public static final int bg_main_user_time_end = 2131231174;

        public static final int bg_pop = 2131231175;

        public static final int bg_pop_btn = 2131231176;

        public static final int bg_radius_solid_oval_blue_7797ff = 2131231185;

        public static final int bg_radius_solid_oval_ff68b4 = 2131231186;

        public static final int bg_sdk_pop_list = 2131231189;

        public static final int bg_white_border = 2131231195;

        public static final int bg_white_border_20 = 2131231196;

        public static final int btn_main_desk_beauty_big_camera = 2131231201;

        public static final int btn_main_desk_beauty_big_video = 2131231202;

        public static final int btn_main_desk_beauty_footer_camera = 2131231203;

        public static final int btn_main_desk_beauty_footer_photo = 2131231204;

        public static final int btn_main_desk_beauty_footer_shoot = 2131231205;

        public static final int btn_main_desk_beauty_set_footer_save = 2131231206;

        public static final int btn_main_desk_beauty_video_play = 2131231207;

        public static final int btn_main_desk_check_on = 2131231208;

        public static final int btn_main_desk_got_prize = 2131231209;

        public static final int btn_main_new_welfare_pop = 2131231210;

        public static final int btn_main_pop = 2131231211;

        public static final int btn_main_pop_btn_update = 2131231212;

        public static final int btn_main_pop_btn_update_failed = 2131231213;

        public static final int btn_main_pop_cancel_blue = 2131231214;

        public static final int btn_main_pop_score_btn_close = 2131231215;

        public static final int btn_main_pop_step = 2131231216;

        public static final int btn_main_pop_sure_grey = 2131231217;

        public static final int btn_main_search_desk_app = 2131231218;

        public static final int btn_main_start_index = 2131231219;

        public static final int btn_main_start_index_slide_normal = 2131231220;

        public static final int btn_main_start_index_slide_on = 2131231221;

        public static final int btn_main_start_other_way = 2131231222;

        public static final int btn_main_start_other_way_skip = 2131231223;

        public static final int btn_main_user = 2131231224;

        public static final int btn_main_user_border = 2131231225;

        public static final int btn_main_user_grey = 2131231226;

        public static final int check_desk_app_beauty_album = 2131231228;

        public static final int check_main_user_deal = 2131231229;

        public static final int check_main_user_person_privilege = 2131231230;

        public static final int check_sdk_pop_list = 2131231231;

        public static final int color_desk_app_beauty_album_footer = 2131231232;

        public static final int del_ad_img = 2131231235;

        public static final int del_main_desk_app_ad = 2131231236;

        public static final int del_main_pop_ad = 2131231237;

        public static final int del_main_user_code = 2131231238;

        public static final int del_top_img = 2131231239;

        public static final int desk_guide = 2131231246;

        public static final int guide_two = 2131231252;

        public static final int ic_carmea = 2131231258;

        public static final int ic_check = 2131231259;

        public static final int ic_check_on = 2131231260;

        public static final int ic_common_loading_1 = 2131231261;

        public static final int ic_common_loading_2 = 2131231262;

        public static final int ic_common_loading_3 = 2131231263;

        public static final int ic_common_loading_4 = 2131231264;

        public static final int ic_common_loading_5 = 2131231265;

        public static final int ic_common_loading_6 = 2131231266;

        public static final int ic_common_loading_7 = 2131231267;

        public static final int ic_common_loading_8 = 2131231268;

        public static final int ic_common_no_wifi = 2131231269;

        public static final int ic_main_camera_help = 2131231275;

        public static final int ic_main_camera_phone = 2131231276;

        public static final int ic_main_camera_star = 2131231277;

        public static final int ic_main_camera_vip = 2131231278;

        public static final int ic_main_camera_vip_grey = 2131231279;

        public static final int ic_main_camera_wechat = 2131231280;

        public static final int ic_main_common_head_return = 2131231281;

        public static final int ic_main_desk_app_active_center = 2131231282;

        public static final int ic_main_desk_app_ad_close = 2131231283;

        public static final int ic_main_desk_app_add = 2131231284;

        public static final int ic_main_desk_app_change_app = 2131231285;

        public static final int ic_main_desk_app_debug = 2131231286;

        public static final int ic_main_desk_app_delete = 2131231287;

        public static final int ic_main_desk_app_open_camera = 2131231288;

        public static final int ic_main_desk_app_question = 2131231289;

        public static final int ic_main_desk_app_service = 2131231290;

        public static final int ic_main_desk_app_share_friend = 2131231291;

        public static final int ic_main_desk_app_system = 2131231292;

        public static final int ic_main_desk_app_tool = 2131231293;

        public static final int ic_main_desk_app_user_center = 2131231294;

        public static final int ic_main_desk_app_vip = 2131231295;

        public static final int ic_main_desk_beauty_head_back = 2131231296;

        public static final int ic_main_desk_beauty_hide = 2131231297;

        public static final int ic_main_desk_bottom_close = 2131231298;

        public static final int ic_main_login_pop_close = 2131231299;

        public static final int ic_main_login_pop_code = 2131231300;

        public static final int ic_main_login_pop_logo = 2131231301;

        public static final int ic_main_login_pop_logo_huawei = 2131231302;

        public static final int ic_main_login_pop_phone = 2131231303;

        public static final int ic_main_pop_close = 2131231304;

        public static final int ic_main_pop_code = 2131231305;

        public static final int ic_main_pop_guide = 2131231306;

        public static final int ic_main_pop_login_bar = 2131231307;

        public static final int ic_main_pop_not_good = 2131231308;

        public static final int ic_main_pop_step_ipad = 2131231309;

        public static final int ic_main_pop_step_phone = 2131231310;

        public static final int ic_main_pop_top = 2131231311;

        public static final int ic_main_pop_top_close = 2131231312;

        public static final int ic_main_pop_update_close = 2131231313;

        public static final int ic_main_pop_use = 2131231314;

        public static final int ic_main_pop_vip_open = 2131231315;

        public static final int ic_main_pop_wx_loading_pic = 2131231316;

        public static final int ic_main_user_center_id_copy = 2131231318;

        public static final int ic_main_user_center_img = 2131231319;

        public static final int ic_main_user_center_person = 2131231320;

        public static final int ic_main_user_center_vip = 2131231321;

        public static final int ic_main_user_center_vip_on = 2131231322;

        public static final int ic_main_user_code = 2131231323;

        public static final int ic_main_user_deal_check = 2131231324;

        public static final int ic_main_user_deal_check_on = 2131231325;

        public static final int ic_main_user_name = 2131231326;

        public static final int ic_main_user_password = 2131231327;

        public static final int ic_main_user_person_set_item_change = 2131231328;

        public static final int ic_main_user_person_set_item_course = 2131231329;

        public static final int ic_main_user_person_set_item_drop = 2131231330;

        public static final int ic_main_user_person_set_item_exit = 2131231331;

        public static final int ic_main_user_person_set_item_faq = 2131231332;

        public static final int ic_main_user_person_set_item_link = 2131231333;

        public static final int ic_main_user_person_set_item_logout = 2131231334;

        public static final int ic_main_user_person_set_item_privilege = 2131231335;

        public static final int ic_main_user_person_set_item_share = 2131231336;

        public static final int ic_main_user_person_set_item_video = 2131231337;

        public static final int ic_main_user_phone = 2131231338;

        public static final int ic_main_user_privilege_check = 2131231339;

        public static final int ic_main_user_privilege_check_on = 2131231340;

        public static final int ic_main_user_red_return = 2131231341;

        public static final int ic_main_user_set_cell_optimize = 2131231342;

        public static final int ic_main_user_set_float_optimize = 2131231343;

        public static final int ic_main_user_set_message = 2131231344;

        public static final int ic_pop_sdk_camera = 2131231351;

        public static final int ic_pop_sdk_phone = 2131231352;

        public static final int ic_pop_sdk_save = 2131231353;

        public static final int ic_pop_sdk_voice = 2131231354;

        public static final int img_main_pop_gui_code = 2131231442;

        public static final int img_main_pop_steps_info_detail_notice_3 = 2131231443;

        public static final int img_main_pop_steps_info_detail_notice_4 = 2131231444;

        public static final int select_main_pop_step = 2131231776;

        public static final int select_main_pop_step_select = 2131231777;

        public static final int selector_btn_main_user = 2131231778;

        public static final int star_border_hide = 2131231788;

        public static final int star_border_show = 2131231789;

        public static final int start_guai_two = 2131231790;

    }

    public static final class id {

        private id() { }

        public static final int ratingBar = 2131296651;

    }

    public static final class layout {

        private layout() { }

        public static final int activity_center = 2131492899;

        public static final int all_pop = 2131492921;

        public static final int all_pop_guide = 2131492922;

        public static final int all_pop_list = 2131492923;

        public static final int all_pop_list_more = 2131492924;

        public static final int all_pop_score = 2131492925;

        public static final int all_pop_sdk = 2131492926;

        public static final int all_pop_small = 2131492927;

        public static final int all_pop_step = 2131492928;

        public static final int all_pop_update = 2131492929;

        public static final int all_pop_user_person = 2131492930;

        public static final int common_head = 2131492936;

        public static final int common_loading = 2131492937;

        public static final int common_no_wifi = 2131492938;

        public static final int desk_app_list = 2131492956;

        public static final int desk_app_pop = 2131492957;

        public static final int desk_app_pop_ad = 2131492958;

        public static final int download_pop = 2131492989;

        public static final int forgot_login_password = 2131492992;

        public static final int forgot_password = 2131492993;

        public static final int login = 2131493022;

        public static final int login_pop = 2131493023;

        public static final int register = 2131493133;

        public static final int search_desk_app = 2131493135;

        public static final int start_ad_img = 2131493139;

        public static final int start_app_loading = 2131493140;

        public static final int start_guide = 2131493141;

        public static final int start_index = 2131493142;

        public static final int start_loading = 2131493143;

        public static final int start_loading_img = 2131493144;

        public static final int start_login_other_way = 2131493145;

        public static final int start_phone_btn_list = 2131493146;

        public static final int start_step_guide = 2131493147;

        public static final int user_center = 2131493149;

        public static final int user_center_privilege_manage = 2131493150;

        public static final int user_center_set = 2131493151;

        public static final int user_center_vip = 2131493152;

    }

    public static final class mipmap {

        private mipmap() { }

        public static final int bg_main_start_splash = 2131623937;

        public static final int ic_app_logo = 2131623938;

        public static final int ic_launcher = 2131623940;

    }

    public static final class string {

        private string() { }

        public static final int app_name = 2131689519;

        public static final int main_activity_center = 2131689964;

        public static final int main_add_app_hot = 2131689965;

        public static final int main_add_app_hot_small = 2131689966;

        public static final int main_app_name = 2131689967;

        public static final int main_common_camera_open = 2131689968;

        public static final int main_common_forgot_login_password = 2131689969;

        public static final int main_common_head_add_desk = 2131689970;

        public static final int main_common_head_login = 2131689971;

        public static final int main_common_head_login_for_huawei = 2131689972;

        public static final int main_common_head_pay = 2131689973;

        public static final int main_common_head_register = 2131689974;

        public static final int main_common_head_set_password = 2131689975;

        public static final int main_common_know_btn = 2131689976;

        public static final int main_common_loading_text = 2131689977;

        public static final int main_common_login_detail = 2131689978;

        public static final int main_common_no_wifi_btn = 2131689979;

        public static final int main_common_no_wifi_text = 2131689980;

        public static final int main_common_register_detail = 2131689981;

        public static final int main_common_safe = 2131689982;

        public static final int main_desk_active_center = 2131689983;

        public static final int main_desk_app_change_app = 2131689984;

        public static final int main_desk_app_debug = 2131689985;

        public static final int main_desk_app_faq = 2131689986;

        public static final int main_desk_app_got_prize_btn = 2131689987;

        public static final int main_desk_app_got_prize_free = 2131689988;

        public static final int main_desk_app_got_prize_info_day = 2131689989;

        public static final int main_desk_app_got_prize_title = 2131689990;

        public static final int main_desk_app_open_camera = 2131689991;

        public static final int main_desk_app_operate_del = 2131689992;

        public static final int main_desk_app_operate_repair = 2131689993;

        public static final int main_desk_app_service = 2131689994;

        public static final int main_desk_app_share_friend = 2131689995;

        public static final int main_desk_app_system = 2131689996;

        public static final int main_desk_app_time_text = 2131689997;

        public static final int main_desk_app_tool = 2131689998;

        public static final int main_desk_app_user_center = 2131689999;

        public static final int main_desk_app_vip = 2131690000;

        public static final int main_desk_beauty_album_preview = 2131690001;

        public static final int main_desk_beauty_album_select = 2131690002;

        public static final int main_desk_beauty_album_selected = 2131690003;

        public static final int main_desk_beauty_album_title = 2131690004;

        public static final int main_desk_beauty_camera = 2131690005;

        public static final int main_desk_beauty_cancel = 2131690006;

        public static final int main_desk_beauty_photo = 2131690007;

        public static final int main_desk_beauty_play = 2131690008;

        public static final int main_desk_beauty_save_photo = 2131690009;

        public static final int main_desk_beauty_save_video = 2131690010;

        public static final int main_desk_tool_pop_del_notice = 2131690011;

        public static final int main_desk_tool_pop_del_notice_small = 2131690012;

        public static final int main_login_deal = 2131690013;

        public static final int main_login_pop_code = 2131690017;

        public static final int main_login_pop_phone = 2131690018;

        public static final int main_login_pop_text = 2131690019;

        public static final int main_pop_ad_small_text = 2131690020;

        public static final int main_pop_bind_notice = 2131690021;

        public static final int main_pop_bind_success_notice = 2131690022;

        public static final int main_pop_btm_notice = 2131690023;

        public static final int main_pop_btn_open_vip = 2131690024;

        public static final int main_pop_btn_update = 2131690025;

        public static final int main_pop_btn_update_failed_text = 2131690026;

        public static final int main_pop_find_new = 2131690027;

        public static final int main_pop_guide_text = 2131690028;

        public static final int main_pop_i_know = 2131690029;

        public static final int main_pop_know = 2131690030;

        public static final int main_pop_loading_notice = 2131690031;

        public static final int main_pop_login_notice = 2131690032;

        public static final int main_pop_logout = 2131690033;

        public static final int main_pop_logout_cancel = 2131690034;

        public static final int main_pop_logout_confirm = 2131690035;

        public static final int main_pop_logout_first_explain = 2131690036;

        public static final int main_pop_logout_link = 2131690037;

        public static final int main_pop_logout_second_explain = 2131690039;

        public static final int main_pop_logout_sure = 2131690040;

        public static final int main_pop_logout_title = 2131690041;

        public static final int main_pop_new_welfare_info = 2131690042;

        public static final int main_pop_new_welfare_info_time = 2131690043;

        public static final int main_pop_new_welfare_title = 2131690044;

        public static final int main_pop_normal_btn_bind = 2131690045;

        public static final int main_pop_normal_btn_cancel = 2131690046;

        public static final int main_pop_normal_btn_confirm = 2131690047;

        public static final int main_pop_normal_btn_look = 2131690048;

        public static final int main_pop_normal_btn_no_open = 2131690049;

        public static final int main_pop_normal_btn_not_scared = 2131690050;

        public static final int main_pop_normal_btn_open = 2131690051;

        public static final int main_pop_normal_btn_open_vip = 2131690052;

        public static final int main_pop_normal_btn_pay = 2131690053;

        public static final int main_pop_normal_title_bind = 2131690054;

        public static final int main_pop_normal_title_bind_success = 2131690055;

        public static final int main_pop_not_good = 2131690056;

        public static final int main_pop_open = 2131690057;

        public static final int main_pop_open_text = 2131690058;

        public static final int main_pop_open_vip_red_notice = 2131690059;

        public static final int main_pop_open_vip_text = 2131690060;

        public static final int main_pop_score_btn_close = 2131690061;

        public static final int main_pop_score_good = 2131690062;

        public static final int main_pop_score_notice = 2131690063;

        public static final int main_pop_score_num_title = 2131690064;

        public static final int main_pop_score_title = 2131690065;

        public static final int main_pop_set = 2131690066;

        public static final int main_pop_set_more_content_phone = 2131690067;

        public static final int main_pop_set_more_content_phone_open = 2131690068;

        public static final int main_pop_steps_info_detail = 2131690069;

        public static final int main_pop_steps_info_detail_2 = 2131690070;

        public static final int main_pop_steps_info_detail_3 = 2131690071;

        public static final int main_pop_steps_info_detail_4 = 2131690072;

        public static final int main_pop_steps_info_detail_notice_3 = 2131690073;

        public static final int main_pop_steps_info_num_1 = 2131690074;

        public static final int main_pop_steps_info_num_2 = 2131690075;

        public static final int main_pop_steps_info_num_3 = 2131690076;

        public static final int main_pop_steps_info_num_4 = 2131690077;

        public static final int main_pop_steps_title = 2131690078;

        public static final int main_pop_update_content_info = 2131690079;

        public static final int main_pop_update_item_detail = 2131690080;

        public static final int main_pop_update_item_num = 2131690081;

        public static final int main_pop_update_item_size = 2131690082;

        public static final int main_pop_update_item_size_info = 2131690083;

        public static final int main_pop_update_item_version = 2131690084;

        public static final int main_pop_update_progress_text = 2131690085;

        public static final int main_pop_use_time_end = 2131690086;

        public static final int main_pop_vip_end = 2131690087;

        public static final int main_pop_vip_end_notice = 2131690088;

        public static final int main_pop_wx_loading_progress_num = 2131690089;

        public static final int main_search_desk_app_item_add = 2131690090;

        public static final int main_start_app = 2131690091;

        public static final int main_start_app_loading_notice = 2131690092;

        public static final int main_start_app_loading_text = 2131690093;

        public static final int main_start_app_loading_title = 2131690094;

        public static final int main_start_app_notice = 2131690095;

        public static final int main_start_app_time = 2131690096;

        public static final int main_start_index_btn_install = 2131690097;

        public static final int main_start_index_btn_size = 2131690098;

        public static final int main_start_index_text = 2131690099;

        public static final int main_start_index_wifi = 2131690100;

        public static final int main_start_login_other_way = 2131690101;

        public static final int main_start_skip = 2131690102;

        public static final int main_user_btn_confirm = 2131690103;

        public static final int main_user_btn_down = 2131690104;

        public static final int main_user_btn_sure = 2131690105;

        public static final int main_user_center = 2131690106;

        public static final int main_user_center_id = 2131690107;

        public static final int main_user_center_no_login = 2131690108;

        public static final int main_user_center_notice_vip = 2131690109;

        public static final int main_user_center_notice_vip_phone = 2131690110;

        public static final int main_user_center_person = 2131690111;

        public static final int main_user_center_privilege = 2131690112;

        public static final int main_user_center_vip_not = 2131690113;

        public static final int main_user_center_vip_open = 2131690114;

        public static final int main_user_center_vip_renew = 2131690115;

        public static final int main_user_center_vip_time = 2131690116;

        public static final int main_user_code = 2131690117;

        public static final int main_user_code_text = 2131690118;

        public static final int main_user_deal = 2131690119;

        public static final int main_user_finish_set = 2131690120;

        public static final int main_user_forgot_password = 2131690121;

        public static final int main_user_message = 2131690122;

        public static final int main_user_message_got = 2131690123;

        public static final int main_user_message_got_time = 2131690124;

        public static final int main_user_message_reset_code = 2131690125;

        public static final int main_user_message_send = 2131690126;

        public static final int main_user_name = 2131690127;

        public static final int main_user_notice = 2131690128;

        public static final int main_user_password = 2131690129;

        public static final int main_user_password_confirm = 2131690130;

        public static final int main_user_password_first = 2131690131;

        public static final int main_user_password_set = 2131690132;

        public static final int main_user_person_cell_optimize = 2131690133;

        public static final int main_user_person_cell_optimize_small = 2131690134;

        public static final int main_user_person_footer_privacy_policy = 2131690135;

        public static final int main_user_person_footer_sdk = 2131690136;

        public static final int main_user_person_footer_user_agreement = 2131690137;

        public static final int main_user_person_footer_ver = 2131690138;

        public static final int main_user_person_privilege_info_optimize = 2131690139;

        public static final int main_user_person_privilege_info_recomm_optimize = 2131690140;

        public static final int main_user_person_privilege_info_switch = 2131690141;

        public static final int main_user_person_privilege_item_optimize_small = 2131690142;

        public static final int main_user_person_privilege_message = 2131690143;

        public static final int main_user_person_privilege_message_small = 2131690144;

        public static final int main_user_person_privilege_pop = 2131690145;

        public static final int main_user_person_set_item_change = 2131690146;

        public static final int main_user_person_set_item_course = 2131690147;

        public static final int main_user_person_set_item_exit = 2131690148;

        public static final int main_user_person_set_item_faq = 2131690149;

        public static final int main_user_person_set_item_link = 2131690150;

        public static final int main_user_person_set_item_logout = 2131690151;

        public static final int main_user_person_set_item_privilege = 2131690152;

        public static final int main_user_person_set_item_share = 2131690153;

        public static final int main_user_person_set_item_video = 2131690154;

        public static final int main_user_person_set_upgrade = 2131690155;

        public static final int main_user_privilege_manage_notice = 2131690156;

        public static final int main_user_register_account = 2131690157;

        public static final int main_user_reset_password_success = 2131690158;

        public static final int main_user_wrong_password_text = 2131690159;

        public static final int main_user_wrong_text = 2131690160;

        public static final int main_user_wrong_text_deal = 2131690161;

        public static final int main_user_wrong_text_user = 2131690162;

        public static final int sdk_pop_btn_agree = 2131690246;

        public static final int sdk_pop_btn_set = 2131690247;

        public static final int sdk_pop_btn_unagree = 2131690248;

        public static final int sdk_pop_list_1 = 2131690249;

        public static final int sdk_pop_list_2 = 2131690250;

        public static final int sdk_pop_list_3 = 2131690251;

        public static final int sdk_pop_list_4 = 2131690252;

        public static final int sdk_pop_list_info_big_camera = 2131690253;

        public static final int sdk_pop_list_info_big_phone = 2131690254;

        public static final int sdk_pop_list_info_big_save = 2131690255;

        public static final int sdk_pop_list_info_big_voice = 2131690256;

        public static final int sdk_pop_list_info_small_camera = 2131690257;

        public static final int sdk_pop_list_info_small_phone = 2131690258;

        public static final int sdk_pop_list_info_small_save = 2131690259;

        public static final int sdk_pop_list_info_small_voice = 2131690260;

        public static final int sdk_pop_small_btn_cancel = 2131690261;

        public static final int sdk_pop_small_btn_open = 2131690262;

        public static final int sdk_pop_small_info = 2131690263;

        public static final int sdk_pop_title = 2131690264;

        public static final int sdk_pop_title_privilege = 2131690265;

        public static final int sdk_pop_title_privilege_more = 2131690266;

        public static final int sdk_pop_title_privilege_other = 2131690267;

        public static final int sdk_pop_title_small = 2131690268;

        public static final int sdk_pop_use = 2131690269;

        public static final int setup_tutorial = 2131690275;

        public static final int text_main_pop_ipad = 2131690288;

        public static final int text_main_pop_ipad_first = 2131690289;

        public static final int text_main_pop_ipad_sec = 2131690290;

        public static final int text_main_pop_ipad_third = 2131690291;

        public static final int text_main_pop_item_first = 2131690292;

        public static final int text_main_pop_item_sec = 2131690293;

        public static final int text_main_pop_phone = 2131690294;

        public static final int text_main_pop_step = 2131690295;

        public static final int text_main_pop_step_title = 2131690296;

        public static final int text_main_pop_wechat_login = 2131690297;

    }

    public static final class style {

        private style() { }

        public static final int AppBaseTheme = 2131755016;

        public static final int AppTheme = 2131755018;

        public static final int btn_main_pop = 2131755530;

        public static final int img_main_pop_open_vip = 2131755547;

        public static final int img_main_start_guide = 2131755548;

        public static final int img_pop_steps_detail = 2131755549;

        public static final int main_add_app_hot = 2131755558;

        public static final int main_add_app_hot_small = 2131755559;

        public static final int main_add_app_title = 2131755560;

        public static final int main_camera_btn = 2131755561;

        public static final int main_camera_star = 2131755562;

        public static final int main_camera_wechat = 2131755563;

        public static final int main_common_head = 2131755564;

        public static final int main_common_head_pay = 2131755565;

        public static final int main_common_head_return = 2131755566;

        public static final int main_common_head_right_text = 2131755567;

        public static final int main_common_head_right_text_big = 2131755568;

        public static final int main_common_head_text = 2131755569;

        public static final int main_common_know_btn = 2131755570;

        public static final int main_common_loading = 2131755571;

        public static final int main_common_loading_text = 2131755572;

        public static final int main_common_no_wifi = 2131755573;

        public static final int main_common_no_wifi_btn = 2131755574;

        public static final int main_common_no_wifi_text = 2131755575;

        public static final int main_common_pop_loading = 2131755576;

        public static final int main_common_pop_loading_big = 2131755577;

        public static final int main_desk_app_ad = 2131755578;

        public static final int main_desk_app_ad_close = 2131755579;

        public static final int main_desk_app_ad_content = 2131755580;

        public static final int main_desk_app_ad_img = 2131755581;

        public static final int main_desk_app_bottom = 2131755582;

        public static final int main_desk_app_bottom_all = 2131755583;

        public static final int main_desk_app_bottom_all_top = 2131755584;

        public static final int main_desk_app_bottom_close = 2131755585;

        public static final int main_desk_app_bottom_img = 2131755586;

        public static final int main_desk_app_got_prize = 2131755587;

        public static final int main_desk_app_got_prize_btn = 2131755588;

        public static final int main_desk_app_got_prize_content = 2131755589;

        public static final int main_desk_app_got_prize_free = 2131755590;

        public static final int main_desk_app_got_prize_info = 2131755591;

        public static final int main_desk_app_got_prize_info_day = 2131755592;

        public static final int main_desk_app_got_prize_info_num = 2131755593;

        public static final int main_desk_app_got_prize_title = 2131755594;

        public static final int main_desk_app_got_prize_top = 2131755595;

        public static final int main_desk_app_icon = 2131755596;

        public static final int main_desk_app_icon_no_m = 2131755597;

        public static final int main_desk_app_item = 2131755598;

        public static final int main_desk_app_item_delete = 2131755599;

        public static final int main_desk_app_item_img = 2131755600;

        public static final int main_desk_app_item_top = 2131755601;

        public static final int main_desk_app_list = 2131755602;

        public static final int main_desk_app_list_item = 2131755603;

        public static final int main_desk_app_list_mid = 2131755604;

        public static final int main_desk_app_list_mid_debug = 2131755605;

        public static final int main_desk_app_list_mid_person = 2131755606;

        public static final int main_desk_app_list_mid_vip = 2131755607;

        public static final int main_desk_app_open_camera = 2131755608;

        public static final int main_desk_app_operate = 2131755609;

        public static final int main_desk_app_operate_text = 2131755610;

        public static final int main_desk_app_pop_text = 2131755611;

        public static final int main_desk_app_text = 2131755612;

        public static final int main_desk_app_time_ad = 2131755613;

        public static final int main_desk_app_time_ad_img = 2131755614;

        public static final int main_desk_app_time_text = 2131755615;

        public static final int main_desk_app_top = 2131755616;

        public static final int main_desk_app_top_img = 2131755617;

        public static final int main_desk_app_top_slide = 2131755618;

        public static final int main_desk_app_top_slide_content = 2131755619;

        public static final int main_desk_app_top_slide_normal = 2131755620;

        public static final int main_desk_app_top_slide_on = 2131755621;

        public static final int main_desk_beauty_album = 2131755622;

        public static final int main_desk_beauty_album_item = 2131755623;

        public static final int main_desk_beauty_album_item_check = 2131755624;

        public static final int main_desk_beauty_album_item_iv = 2131755625;

        public static final int main_desk_beauty_btn_play = 2131755626;

        public static final int main_desk_beauty_camera_btn = 2131755627;

        public static final int main_desk_beauty_camera_footer = 2131755628;

        public static final int main_desk_beauty_camera_footer_btn_camera = 2131755629;

        public static final int main_desk_beauty_camera_footer_btn_photo = 2131755630;

        public static final int main_desk_beauty_camera_footer_btn_shoot = 2131755631;

        public static final int main_desk_beauty_camera_glass = 2131755632;

        public static final int main_desk_beauty_footer = 2131755633;

        public static final int main_desk_beauty_footer_btn = 2131755634;

        public static final int main_desk_beauty_glass = 2131755635;

        public static final int main_desk_beauty_head = 2131755636;

        public static final int main_desk_beauty_head_back = 2131755637;

        public static final int main_desk_beauty_head_cancel = 2131755638;

        public static final int main_desk_beauty_head_check = 2131755639;

        public static final int main_desk_beauty_head_title = 2131755640;

        public static final int main_desk_beauty_set_footer = 2131755641;

        public static final int main_desk_beauty_set_footer_btn_hide = 2131755642;

        public static final int main_desk_beauty_set_footer_btn_save_b = 2131755643;

        public static final int main_desk_beauty_set_footer_btn_save_s = 2131755644;

        public static final int main_desk_beauty_set_footer_btn_shoot = 2131755645;

        public static final int main_desk_beauty_video_btn = 2131755646;

        public static final int main_desk_bottom_content = 2131755647;

        public static final int main_desk_btn_service = 2131755648;

        public static final int main_desk_page_hor_weight = 2131755649;

        public static final int main_desk_page_ver_weight = 2131755650;

        public static final int main_desk_tool_pop = 2131755651;

        public static final int main_desk_tool_pop_del = 2131755652;

        public static final int main_desk_tool_pop_del_content = 2131755653;

        public static final int main_desk_tool_pop_del_notice = 2131755654;

        public static final int main_desk_tool_pop_del_notice_small = 2131755655;

        public static final int main_desk_tool_pop_title = 2131755656;

        public static final int main_hauto = 2131755657;

        public static final int main_login_pop_btn = 2131755658;

        public static final int main_login_pop_btn_grey = 2131755659;

        public static final int main_login_pop_deal = 2131755660;

        public static final int main_login_pop_tips = 2131755661;

        public static final int main_other_way_start = 2131755662;

        public static final int main_other_way_start_btn = 2131755663;

        public static final int main_other_way_start_btn_tv = 2131755664;

        public static final int main_other_way_start_skip = 2131755665;

        public static final int main_other_way_start_skip_divider = 2131755666;

        public static final int main_other_way_start_skip_second = 2131755667;

        public static final int main_other_way_start_skip_tv = 2131755668;

        public static final int main_pop_ad_img = 2131755669;

        public static final int main_pop_ad_small_content = 2131755670;

        public static final int main_pop_ad_small_img = 2131755671;

        public static final int main_pop_ad_small_text = 2131755672;

        public static final int main_pop_ad_wrap = 2131755673;

        public static final int main_pop_ad_wrap_text = 2131755674;

        public static final int main_pop_big_btn = 2131755675;

        public static final int main_pop_big_text = 2131755676;

        public static final int main_pop_btn = 2131755677;

        public static final int main_pop_btn_short = 2131755678;

        public static final int main_pop_btn_update = 2131755679;

        public static final int main_pop_btn_update_failed = 2131755680;

        public static final int main_pop_btn_update_failed_text = 2131755681;

        public static final int main_pop_close = 2131755682;

        public static final int main_pop_content = 2131755683;

        public static final int main_pop_guide = 2131755684;

        public static final int main_pop_guide_jt = 2131755685;

        public static final int main_pop_guide_text = 2131755686;

        public static final int main_pop_important = 2131755687;

        public static final int main_pop_important_content = 2131755688;

        public static final int main_pop_item = 2131755689;

        public static final int main_pop_item_sec = 2131755690;

        public static final int main_pop_line = 2131755691;

        public static final int main_pop_line_horizontal = 2131755692;

        public static final int main_pop_loading = 2131755693;

        public static final int main_pop_loading_notice = 2131755694;

        public static final int main_pop_loading_wrap = 2131755695;

        public static final int main_pop_login = 2131755696;

        public static final int main_pop_login_bg = 2131755697;

        public static final int main_pop_login_close = 2131755698;

        public static final int main_pop_login_fill = 2131755699;

        public static final int main_pop_login_huawei = 2131755700;

        public static final int main_pop_login_item = 2131755701;

        public static final int main_pop_login_item_sec = 2131755702;

        public static final int main_pop_login_logo = 2131755703;

        public static final int main_pop_login_notice = 2131755704;

        public static final int main_pop_login_small = 2131755705;

        public static final int main_pop_logout = 2131755706;

        public static final int main_pop_logout_btn_cancel = 2131755707;

        public static final int main_pop_logout_btn_sure = 2131755708;

        public static final int main_pop_logout_explain = 2131755709;

        public static final int main_pop_logout_footer = 2131755710;

        public static final int main_pop_logout_title = 2131755711;

        public static final int main_pop_main = 2131755712;

        public static final int main_pop_new_welfare = 2131755713;

        public static final int main_pop_new_welfare_info = 2131755714;

        public static final int main_pop_new_welfare_info_btn = 2131755715;

        public static final int main_pop_new_welfare_info_time = 2131755716;

        public static final int main_pop_new_welfare_title = 2131755717;

        public static final int main_pop_normal = 2131755718;

        public static final int main_pop_normal_big = 2131755719;

        public static final int main_pop_normal_btn = 2131755720;

        public static final int main_pop_normal_btn_blue_text = 2131755721;

        public static final int main_pop_normal_btn_light_text = 2131755722;

        public static final int main_pop_normal_btn_red_text = 2131755723;

        public static final int main_pop_normal_btn_text = 2131755724;

        public static final int main_pop_normal_text = 2131755725;

        public static final int main_pop_normal_title = 2131755726;

        public static final int main_pop_not_good = 2131755727;

        public static final int main_pop_not_good_pic = 2131755728;

        public static final int main_pop_open_vip = 2131755729;

        public static final int main_pop_open_vip_red_notice = 2131755730;

        public static final int main_pop_open_vip_text = 2131755731;

        public static final int main_pop_phone_login = 2131755732;

        public static final int main_pop_score = 2131755733;

        public static final int main_pop_score_btn = 2131755734;

        public static final int main_pop_score_btn_close = 2131755735;

        public static final int main_pop_score_btn_confirm = 2131755736;

        public static final int main_pop_score_notice = 2131755737;

        public static final int main_pop_score_num = 2131755738;

        public static final int main_pop_score_num_ratingbar = 2131755739;

        public static final int main_pop_score_num_title = 2131755740;

        public static final int main_pop_score_title = 2131755741;

        public static final int main_pop_set_more = 2131755742;

        public static final int main_pop_set_more_content = 2131755743;

        public static final int main_pop_set_more_content_open_phone = 2131755744;

        public static final int main_pop_set_more_content_phone = 2131755745;

        public static final int main_pop_set_more_logo = 2131755746;

        public static final int main_pop_steps = 2131755747;

        public static final int main_pop_steps_btm = 2131755748;

        public static final int main_pop_steps_btn = 2131755749;

        public static final int main_pop_steps_four = 2131755750;

        public static final int main_pop_steps_info = 2131755751;

        public static final int main_pop_steps_info_detail = 2131755752;

        public static final int main_pop_steps_info_detail_notice_3 = 2131755753;

        public static final int main_pop_steps_info_num = 2131755754;

        public static final int main_pop_steps_slide = 2131755755;

        public static final int main_pop_steps_slide_new = 2131755756;

        public static final int main_pop_steps_title = 2131755757;

        public static final int main_pop_top_close = 2131755758;

        public static final int main_pop_top_weight = 2131755759;

        public static final int main_pop_update = 2131755760;

        public static final int main_pop_update_close = 2131755761;

        public static final int main_pop_update_content = 2131755762;

        public static final int main_pop_update_content_info = 2131755763;

        public static final int main_pop_update_content_info_wrap = 2131755764;

        public static final int main_pop_update_content_top = 2131755765;

        public static final int main_pop_update_item = 2131755766;

        public static final int main_pop_update_item_left = 2131755767;

        public static final int main_pop_update_item_right = 2131755768;

        public static final int main_pop_update_progress = 2131755769;

        public static final int main_pop_update_progress_content = 2131755770;

        public static final int main_pop_update_progress_text = 2131755771;

        public static final int main_pop_use_bg = 2131755772;

        public static final int main_pop_use_time_end = 2131755773;

        public static final int main_pop_wx_loading = 2131755774;

        public static final int main_pop_wx_loading_pic = 2131755775;

        public static final int main_pop_wx_loading_progress = 2131755776;

        public static final int main_pop_wx_loading_progress_num = 2131755777;

        public static final int main_search_desk_app_item = 2131755778;

        public static final int main_search_desk_app_item_btn = 2131755779;

        public static final int main_search_desk_app_item_img = 2131755780;

        public static final int main_search_desk_app_item_line = 2131755781;

        public static final int main_search_desk_app_item_text = 2131755782;

        public static final int main_start_app = 2131755783;

        public static final int main_start_app_content = 2131755784;

        public static final int main_start_app_loading = 2131755785;

        public static final int main_start_app_loading_big = 2131755786;

        public static final int main_start_app_loading_text = 2131755787;

        public static final int main_start_app_loading_title = 2131755788;

        public static final int main_start_app_loading_top = 2131755789;

        public static final int main_start_app_logo = 2131755790;

        public static final int main_start_app_name = 2131755791;

        public static final int main_start_app_progress = 2131755792;

        public static final int main_start_app_text = 2131755793;

        public static final int main_start_app_time = 2131755794;

        public static final int main_start_guide = 2131755795;

        public static final int main_start_index_btm = 2131755796;

        public static final int main_start_index_btn = 2131755797;

        public static final int main_start_index_btn_install = 2131755798;

        public static final int main_start_index_btn_size = 2131755799;

        public static final int main_start_index_progress = 2131755800;

        public static final int main_start_index_slide = 2131755801;

        public static final int main_start_index_slide_normal = 2131755802;

        public static final int main_start_index_slide_on = 2131755803;

        public static final int main_start_index_text = 2131755804;

        public static final int main_start_index_top = 2131755805;

        public static final int main_start_index_top_img = 2131755806;

        public static final int main_start_index_top_img_2 = 2131755807;

        public static final int main_start_index_top_img_3 = 2131755808;

        public static final int main_start_index_top_img_4 = 2131755809;

        public static final int main_start_loading = 2131755810;

        public static final int main_start_loading_bottom = 2131755811;

        public static final int main_start_loading_logo = 2131755812;

        public static final int main_start_step_guide = 2131755813;

        public static final int main_start_step_guide_img = 2131755814;

        public static final int main_steps_slide = 2131755815;

        public static final int main_steps_slide_normal = 2131755816;

        public static final int main_steps_slide_on = 2131755817;

        public static final int main_user_activity_center_img = 2131755818;

        public static final int main_user_bg = 2131755819;

        public static final int main_user_btn = 2131755820;

        public static final int main_user_btn_down = 2131755821;

        public static final int main_user_btn_no_mt = 2131755822;

        public static final int main_user_btn_text = 2131755823;

        public static final int main_user_center_id = 2131755824;

        public static final int main_user_center_id_left = 2131755825;

        public static final int main_user_center_id_left_no_login = 2131755826;

        public static final int main_user_center_img = 2131755827;

        public static final int main_user_center_no_login = 2131755828;

        public static final int main_user_center_notice_grey = 2131755829;

        public static final int main_user_center_notice_grey_mt = 2131755830;

        public static final int main_user_center_notice_text = 2131755831;

        public static final int main_user_center_person = 2131755832;

        public static final int main_user_center_svip_btn = 2131755833;

        public static final int main_user_center_top = 2131755834;

        public static final int main_user_center_top_left = 2131755835;

        public static final int main_user_center_vip = 2131755836;

        public static final int main_user_center_vip_btn = 2131755837;

        public static final int main_user_center_vip_content = 2131755838;

        public static final int main_user_center_vip_content_left = 2131755839;

        public static final int main_user_center_vip_content_left_white = 2131755840;

        public static final int main_user_center_vip_not = 2131755841;

        public static final int main_user_center_vip_not_grey = 2131755842;

        public static final int main_user_center_vip_small = 2131755843;

        public static final int main_user_code_img = 2131755844;

        public static final int main_user_code_text = 2131755845;

        public static final int main_user_content = 2131755846;

        public static final int main_user_content_bottom = 2131755847;

        public static final int main_user_content_privilege = 2131755848;

        public static final int main_user_content_top = 2131755849;

        public static final int main_user_deal = 2131755850;

        public static final int main_user_deal_content = 2131755851;

        public static final int main_user_deal_text = 2131755852;

        public static final int main_user_edit = 2131755853;

        public static final int main_user_forgot_password = 2131755854;

        public static final int main_user_got_password = 2131755855;

        public static final int main_user_head = 2131755856;

        public static final int main_user_head_return = 2131755857;

        public static final int main_user_head_set = 2131755858;

        public static final int main_user_head_text = 2131755859;

        public static final int main_user_img = 2131755860;

        public static final int main_user_item = 2131755861;

        public static final int main_user_item_grey = 2131755862;

        public static final int main_user_login_deal_text = 2131755863;

        public static final int main_user_message_send = 2131755864;

        public static final int main_user_message_send_grey = 2131755865;

        public static final int main_user_notice = 2131755866;

        public static final int main_user_person_ad = 2131755867;

        public static final int main_user_person_cell_optimize = 2131755868;

        public static final int main_user_person_footer = 2131755869;

        public static final int main_user_person_footer_line = 2131755870;

        public static final int main_user_person_footer_tv = 2131755871;

        public static final int main_user_person_info = 2131755872;

        public static final int main_user_person_info_item = 2131755873;

        public static final int main_user_person_privilege_check = 2131755874;

        public static final int main_user_person_privilege_info = 2131755875;

        public static final int main_user_person_privilege_info_top = 2131755876;

        public static final int main_user_person_privilege_item = 2131755877;

        public static final int main_user_person_privilege_item_small = 2131755879;

        public static final int main_user_person_privilege_item_text = 2131755880;

        public static final int main_user_person_privilege_message = 2131755881;

        public static final int main_user_person_privilege_pop = 2131755882;

        public static final int main_user_person_set_item = 2131755883;

        public static final int main_user_person_set_item_course = 2131755884;

        public static final int main_user_person_set_item_drop = 2131755885;

        public static final int main_user_person_set_item_exit = 2131755886;

        public static final int main_user_person_set_item_faq = 2131755887;

        public static final int main_user_person_set_item_link = 2131755888;

        public static final int main_user_person_set_item_logout = 2131755889;

        public static final int main_user_person_set_item_privilege = 2131755890;

        public static final int main_user_person_set_item_share = 2131755891;

        public static final int main_user_person_set_item_video = 2131755892;

        public static final int main_user_privilege_manage_notice = 2131755893;

        public static final int main_user_tips = 2131755894;

        public static final int main_user_title = 2131755895;

        public static final int main_user_title_big = 2131755896;

        public static final int main_user_title_no_bottom = 2131755897;

        public static final int main_w0hauto = 2131755898;

        public static final int main_wauto = 2131755899;

        public static final int main_whauto = 2131755900;

        public static final int main_whmatch = 2131755901;

        public static final int sdk_bg_pop = 2131755905;

        public static final int sdk_bg_pop_small = 2131755906;

        public static final int sdk_pop_btn = 2131755907;

        public static final int sdk_pop_btn_agree = 2131755908;

        public static final int sdk_pop_btn_mb = 2131755909;

        public static final int sdk_pop_btn_unagree = 2131755910;

        public static final int sdk_pop_content = 2131755911;

        public static final int sdk_pop_content_wrap = 2131755912;

        public static final int sdk_pop_list = 2131755913;

        public static final int sdk_pop_list_check = 2131755914;

        public static final int sdk_pop_list_info = 2131755915;

        public static final int sdk_pop_list_info_big_text = 2131755916;

        public static final int sdk_pop_list_info_small_text = 2131755917;

        public static final int sdk_pop_small_btn = 2131755918;

        public static final int sdk_pop_small_btn_item = 2131755919;

        public static final int sdk_pop_small_btn_item_sure = 2131755920;

        public static final int sdk_pop_small_info = 2131755921;

        public static final int sdk_pop_title = 2131755922;

        public static final int sdk_pop_title_no_m = 2131755923;

        public static final int sdk_pop_title_small = 2131755924;

        public static final int sdk_pop_use = 2131755925;

    }

}
