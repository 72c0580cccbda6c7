// 5x5 shogi, worded by the page's WORDS. A piece is its letter (lower case when promoted) and
// player, 0 for Black at the bottom; squares 0..24 run from the top left.
var KING = [[-1, -1], [0, -1], [1, -1], [-1, 0], [1, 0], [-1, 1], [0, 1], [1, 1]];
var DIAG = KING.filter(d => d[0] && d[1]);
var ORTH = KING.filter(d => !(d[0] && d[1]));
var GOLD = KING.filter(d => d[1] < 1 || !d[0]);
// steps as Black sees them (forward is up), then slides
var STEPS = {K: KING, G: GOLD, S: DIAG.concat([[0, -1]]), P: [[0, -1]], B: [], R: [], s: GOLD, p: GOLD, b: ORTH, r: DIAG};
var SLIDES = {B: DIAG, R: ORTH};
var NAMES = 'KGSBRPsbrp', KANJI = '玉金銀角飛歩全馬龍と';
// selected is a square, or 25 + the place of a piece in the mover's hand
var board, hands, turn, selected, winner;

function newGame() {
    board = [...'RBSGK....P.....P....KGSBR'].map((t, i) => t == '.' ? null : t + (i < 10 ? 1 : 0));
    hands = [[], []];
    turn = 0;
    selected = winner = null;
    draw();
}

function farRank(i) {
    return turn ? i > 19 : i < 5;
}

function targets(i) {
    var list = [], t = board[i][0];
    var walk = (d, reach) => {
        for (var x = i % 5, y = (i - x) / 5, j; reach-- && !board[j]; list.push(j)) {
            x += d[0];
            y += turn ? -d[1] : d[1];
            j = y * 5 + x;
            if (x < 0 || x > 4 || y < 0 || y > 4 || board[j] && board[j][1] == turn) {
                return;
            }
        }
    };
    STEPS[t].forEach(d => walk(d, 1));
    (SLIDES[t.toUpperCase()] || []).forEach(d => walk(d, 4));
    return list;
}

function tap(i) {
    if (winner != null) {
        return newGame();
    }
    var pc = board[i], from = board[selected], held = hands[turn][selected - 25];
    if (i > 24 ? hands[turn][i - 25] : pc && pc[1] == turn) {
        selected = i;
        return draw();
    }
    if (from && targets(selected).includes(i)) {
        if (pc && pc[0] == 'K') {
            winner = turn;
        } else if (pc) {
            hands[turn].push(pc[0].toUpperCase());
        }
        board[i] = 'SBRP'.includes(from[0]) && (farRank(i) || farRank(selected)) ? from.toLowerCase() : from;
        board[selected] = null;
    } else if (held && pc === null
            && !(held == 'P' && (farRank(i) || board.some((p, j) => p == 'P' + turn && j % 5 == i % 5)))) {
        hands[turn].splice(selected - 25, 1);
        board[i] = held + turn;
    } else {
        return;
    }
    selected = null;
    turn = winner == null ? 1 - turn : turn;
    draw();
}

function draw() {
    var w = Math.floor(appInterface.getScreenWidth() / devicePixelRatio / 5);
    var html = '<style>body{margin:0;background:#000;color:#fff;text-align:center}div{min-height:' + w + 'px}'
        + 'span{display:inline-block;vertical-align:top;outline:1px solid;background:#eb7;color:#000;width:' + w
        + 'px;height:' + w + 'px;font:' + w * 0.6 + 'px/' + w + 'px serif}</style>';
    var cell = (p, i) => '<span onclick="tap(' + i + ')" style="' + (i == selected ? 'background:#6d6;' : '')
        + (p && p[1] == 1 ? 'transform:rotate(180deg)' : '') + '">' + (p ? KANJI[NAMES.indexOf(p[0])] : '') + '</span>';
    var hand = o => '<div>' + hands[o].map((t, k) => cell(t + o, o == turn ? 25 + k : -1)).join('') + '</div>';
    board.forEach((p, i) => {
        html += (i % 5 ? '' : i ? '<br>' : hand(1)) + cell(p, i);
    });
    var line = WORDS.players[turn] + (winner == null ? WORDS.turn : WORDS.won);
    document.getElementById('game').innerHTML = html + hand(0) + '<p>' + line + '</p>';
}

newGame();
