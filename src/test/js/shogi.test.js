const test = require('node:test');
const assert = require('node:assert');
const fs = require('fs');
const vm = require('vm');

function startGame() {
    const game = {};
    const page = vm.createContext({
        WORDS: {players: ['Black', 'White'], turn: ' to move', won: ' wins'},
        appInterface: {getScreenWidth: () => 1080},
        devicePixelRatio: 3,
        document: {getElementById: () => game}
    });
    vm.runInContext(fs.readFileSync(__dirname + '/../../main/assets/shogi.js', 'utf8'), page);
    page.taps = (...squares) => squares.forEach(page.tap);
    page.line = () => game.innerHTML.match(/<p>(.*)</)[1];
    return page;
}

test('a game plays through a capture, a drop and a promotion to a King capture', () => {
    const page = startGame();
    page.taps(24, 9, 3, 8, 25);
    assert.deepEqual(page.hands, [['P'], []]);
    page.taps(13, 2, 7);
    assert.deepEqual([page.board[13], page.line()], ['P0', 'Black to move']);
    page.taps(9, 4);
    assert.deepEqual([page.board[4], page.hands[0], page.line()], ['r0', [], 'Black wins']);
    page.tap(12);
    assert.strictEqual(page.line(), 'Black to move');
});

test('taps that no rule allows change nothing', () => {
    const page = startGame();
    const state = () => JSON.stringify([page.board, page.hands, page.turn, page.selected]);
    for (const [before, refused] of [[[], [12, 4]], [[20], [10]], [[24], [4]], [[9, 2, 7, 25], [10, 2]]]) {
        page.taps(...before);
        const was = state();
        page.taps(...refused);
        assert.strictEqual(state(), was);
    }
});
